package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds pools that create objects on demand and run a reset step each time an object goes back
 * into the pool.
 */
public final class FactoryPools {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends d_2> Pools.Pool<T> a(int size, b_2<T> factory) {
        // Uses the shared no-op resetter a, cast to e_2<T>; this is possible because it accepts
        // any Object.
        return a(new Pools.SynchronizedPool(size), factory, (e_2<T>) (e_2) a);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Pools.Pool<List<T>> a() {
        b_2<List<T>> factory = new b_2<List<T>>() {
            @Override
            public List<T> a() {
                return new ArrayList<T>();
            }
        };
        e_2<List<T>> resetter = new e_2<List<T>>() {
            @Override
            public void a(List<T> object) {
                object.clear();
            }
        };
        return a(new Pools.SynchronizedPool(20), factory, resetter);
    }

    public static <T> Pools.Pool<T> a(
            Pools.Pool<T> pool, b_2<T> factory, e_2<T> resetter) {
        return new c_2<>(pool, factory, resetter);
    }

    public static final e_2<Object> a = new e_2<Object>() {
        @Override
        public void a(Object object) {
            // Do nothing.
        }
    };

    public interface d_2 {
        d.c.a.t.k.d_2 d();
    }

    public interface b_2<T> {
        T a();
    }

    public interface e_2<T> {
        void a(T object);
    }

    /**
     * Wraps a pool. c supplies reused instances, a creates a new one when c has none, and b resets
     * an instance on release.
     */
    public static final class c_2<T> implements Pools.Pool<T> {
        public final b_2<T> a;
        public final e_2<T> b;
        public final Pools.Pool<T> c;

        public c_2(
                Pools.Pool<T> pool, b_2<T> factory, e_2<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T acquire() {
            T result = c.acquire();
            // An empty pool yields null, so a fresh instance is created instead.
            if (result == null) {
                result = a.a();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // For d_2 objects, the flag a on the d() result is false while the object is handed
            // out and true once it has been released.
            if (result instanceof d_2) {
                ((d.c.a.t.k.d_2.b_2) ((d_2) result).d()).a = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof d_2) {
                ((d.c.a.t.k.d_2.b_2) ((d_2) instance).d()).a = true;
            }
            // The reset runs before the instance is offered back, so any object held by the pool
            // has already been reset.
            b.a(instance);
            return c.release(instance);
        }
    }
}
