package b.y.c.z;

/** Marks a Kotlin class that implements a mutable set. */
public interface KMutableSet extends KMappedMarker {
}
