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
    public static <T extends Poolable> Pools.Pool<T> threadSafe(int size, Factory<T> factory) {
        // Uses the shared no-op EMPTY_RESETTER, cast to Resetter<T>; this is possible because it
        // accepts any Object.
        return build(new Pools.SynchronizedPool(size), factory, (Resetter<T>) (Resetter) EMPTY_RESETTER);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Pools.Pool<List<T>> threadSafeList() {
        Factory<List<T>> factory = new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<T>();
            }
        };
        Resetter<List<T>> resetter = new Resetter<List<T>>() {
            @Override
            public void reset(List<T> object) {
                object.clear();
            }
        };
        return build(new Pools.SynchronizedPool(20), factory, resetter);
    }

    public static <T> Pools.Pool<T> build(
            Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    public interface Poolable {
        d.c.a.t.k.d_2 getVerifier();
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    /**
     * Wraps a pool. pool supplies reused instances, factory creates a new one when pool has none,
     * and resetter resets an instance on release.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(
                Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // An empty pool yields null, so a fresh instance is created instead.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // For Poolable objects, the flag a on the verifier is false while the object is handed
            // out and true once it has been released.
            if (result instanceof Poolable) {
                ((d.c.a.t.k.d_2.b_2) ((Poolable) result).getVerifier()).a = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((d.c.a.t.k.d_2.b_2) ((Poolable) instance).getVerifier()).a = true;
            }
            // The reset runs before the instance is offered back, so any object held by the pool
            // has already been reset.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
