/*
 * createPool wraps a new f.j.i.e_2 built from i in a FactoryPool with a no-op resetter.
 * FactoryPool.b takes an object from the wrapped pool and falls back to the Factory when that
 * yields null. FactoryPool.a resets objects and hands them back. Poolable objects are flagged as
 * in or out of the pool on the way through.
 */
package app.pool;

import android.util.Log;

public final class Pools {
  public static <T extends Poolable> f.j.i.c<T> createPool(int i, Factory<T> factory) {
    return new FactoryPool(new f.j.i.e_2<>(i), factory, NO_OP_RESETTER);
  }

  public static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object toReset) {}
      };

  public interface Poolable {
    PoolState getState();
  }

  public static interface Factory<T> {
    T create();
  }

  public static interface Resetter<T> {
    void reset(T t);
  }

  public static final class FactoryPool<T> implements f.j.i.c<T> {
    public final f.j.i.c<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public FactoryPool(f.j.i.c<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T b() {
      T create = pool.b();
      if (create == null) {
        create = factory.create();
        if (Log.isLoggable("FactoryPools", 2)) {
          StringBuilder sb = new StringBuilder();
          sb.append("Created new ");
          sb.append(create.getClass());
          Log.v("FactoryPools", sb.toString());
        }
      }
      // getState must return a PoolState.DefaultPoolState, or this cast throws ClassCastException.
      if (create instanceof Poolable) {
        ((PoolState.DefaultPoolState) ((Poolable) create).getState()).inPool = false;
      }
      return create;
    }

    @Override
    public boolean a(T t) {
      // inPool is set to true before pool.a runs, so it stays true even when a returns false.
      if (t instanceof Poolable) {
        ((PoolState.DefaultPoolState) ((Poolable) t).getState()).inPool = true;
      }
      resetter.reset(t);
      return pool.a(t);
    }
  }
}
