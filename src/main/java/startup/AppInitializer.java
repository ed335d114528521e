package startup;

import android.content.Context;
import android.os.Bundle;
import androidx.tracing.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.mivivel.altafi.tvonline.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.tracing.Trace;

/**
 * Creates startup components named in manifest metadata, building each component's dependencies
 * before the component itself.
 */
public final class AppInitializer {

    // Synchronization lock.
    public static final Object lock = new Object();

    // The static Instance, as we're only supposed to create AppInitializer once.
    public static volatile AppInitializer instance;

    public final Context context;

    // Discovered Initializers.
    public final HashSet<Class<?>> discoveredInitializers;

    // Constructed components.
    public final HashMap<Class<?>, Object> initializedComponents;

    /**
     * Creates an instance of {@link AppInitializer}.
     *
     * @param context the application context.
     */
    public AppInitializer(Context context) {
        // Keeps the application context so a short-lived context passed in is not held.
        this.context = context.getApplicationContext();
        this.discoveredInitializers = new HashSet<>();
        this.initializedComponents = new HashMap<>();
    }

    /**
     * Gets an instance of {@link AppInitializer}.
     *
     * @param context the application context.
     * @return an instance of {@link AppInitializer}.
     */
    public static AppInitializer getInstance(Context context) {
        // Double-checked locking; the volatile field makes the instance built under the lock
        // visible to other threads.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public void discoverInitializers(Bundle metadata) {
        // Only metadata entries whose value equals this string resource are treated as initializer
        // class names.
        String needle = context.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet<Class<?>> startup = new HashSet<>();
                for (String key : metadata.keySet()) {
                    if (needle.equals(metadata.getString(key, null))) {
                        Class<?> clazz = Class.forName(key);
                        // Named classes that do not implement Initializer are skipped; a name that
                        // cannot be loaded aborts with a StartupException.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            discoveredInitializers.add(clazz);
                        }
                    }
                }

                // Iterates every initializer discovered so far, but components already created
                // come back from the cache and are not built twice.
                for (Class<?> clazz : discoveredInitializers) {
                    initialize(clazz, startup);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    /**
     * Initializes the component specified by the {@link Initializer} subclass
     * represented by {@code component}.
     *
     * @param component    The descendant of {@link Initializer} that is this component's initializer.
     * @param initializing The set of components (internally) that are currently being initialized.
     * @return an instance of the {@code component}.
     */
    public Object initialize(
            Class<?> component,
            HashSet<Class<?>> initializing
    ) {
        boolean tracing = Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(component.getSimpleName());
            }
            // The initializing set holds the chain currently being built, so meeting a component
            // already in it means a dependency cycle.
            if (initializing.contains(component)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.",
                        component.getName()));
            }
            Object result;
            if (!initializedComponents.containsKey(component)) {
                initializing.add(component);
                try {
                    // Let's initialize the component
                    Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                    List dependencies =
                            initializer.dependencies();

                    if (!dependencies.isEmpty()) {
                        for (Class<?> dependency : (List<Class<?>>) dependencies) {
                            if (!initializedComponents.containsKey(dependency)) {
                                // Dependencies are created first and cached, so create() below can
                                // rely on them existing.
                                initialize(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create(context);
                    initializing.remove(component);
                    initializedComponents.put(component, result);
                } catch (Throwable throwable) {
                    // Any failure in construction, in a dependency or in create(), including a
                    // cycle found deeper, surfaces as a StartupException.
                    throw new StartupException(throwable);
                }
            } else {
                result = initializedComponents.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
