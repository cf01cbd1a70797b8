// Stand-in for the interface the Android Gradle plugin generates for data binding: this app declares no binding
// adapters that need a component, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
