/*
 * Runs startup components once each, in dependency order. A process-wide instance, made lazily,
 * holds the application context and a map from component class to created value.
 * discoverAndInitialize collects the Initializer classes named in a metadata bundle and starts
 * each one through initializeComponent. initializeComponent builds a component with its
 * no-argument constructor, first initializes each listed dependency not yet in the map, then calls
 * create and stores the result.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import ch.mnc.zvv.oneapp.integration.R;

import dialogs.DialogUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer {
	public static final Object lock = new Object();
	public volatile static AppInitializer instance;
	public final Context context;
	public final HashSet<Class<? extends Initializer<?>>> pendingClasses;
	public final HashMap<Class<?>, Object> initialized;

	/**
	 * Double-checked locking: the volatile field lets threads skip the lock once the instance is
	 * published, and a context passed after the first call is ignored.
	 */
	public static AppInitializer getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new AppInitializer(context);
				}
			}
		}
		return instance;
	}

	public AppInitializer(Context context) {
		this.context = context.getApplicationContext();
		pendingClasses = new HashSet<>();
		initialized = new HashMap<>();
	}

	public final void discoverAndInitialize(Bundle metadata) {
		String startupValue = context.getString(R.string.androidx_startup);
		if (metadata != null) {
			try {
				HashSet<Class<?>> initializerDependencies = new HashSet<>();
				for (String key : metadata.keySet()) {
					String value = metadata.getString(key, null);
					// Only keys whose value equals the startup string resource count; a matching
					// class that is not an Initializer is skipped, and one that fails to load ends
					// discovery with StartupException.
					if (startupValue.equals(value)) {
						Class<?> clazz = Class.forName(key);
						if (Initializer.class.isAssignableFrom(clazz)) {
							pendingClasses.add((Class<? extends Initializer<?>>) clazz);
						}
					}
				}
				// HashSet order is unspecified, so any required order must come from dependencies.
				for (Class<? extends Initializer<?>> pendingClass : pendingClasses) {
					initializeComponent(pendingClass, initializerDependencies);
				}
			} catch (ClassNotFoundException exception) {
				throw new StartupException(exception);
			}
		}
	}

	public final Object initializeComponent(Class<? extends Initializer<?>> component, HashSet<Class<?>> initializing) {
		HashMap<Class<?>, Object> singletons = initialized;
		boolean tracing = DialogUtils.isTracingEnabled();
		Object instance;
		try {
			if (tracing) {
				String clazzName = component.getSimpleName();
				String section = DialogUtils.truncateSectionLabel(clazzName);
				Trace.beginSection(section);
			}
			// initializing holds the components on the current recursion path. For example, if A
			// lists B and B lists A, starting A adds A, then B's run asks for A again and fails
			// here, and each enclosing catch wraps the error in StartupException.
			if (initializing.contains(component)) {
				String message = "Cannot initialize "
						+ component.getName()
						+ ". Cycle detected.";
				throw new IllegalStateException(message);
			}
			if (!singletons.containsKey(component)) {
				initializing.add(component);
				try {
					Class<? extends Initializer<?>> componentClazz = component;
					Class<?>[] parameterClauses = new Class[0];
					Constructor<? extends Initializer<?>> declaredConstructor = componentClazz.
							getDeclaredConstructor(parameterClauses);
					Object[] components = new Object[0];
					Initializer<?> initializer = declaredConstructor.newInstance(components);
					List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
					if (!dependencies.isEmpty())
						for (Class<? extends Initializer<?>> clazz : dependencies)
							if (!singletons.containsKey(clazz))
								initializeComponent(clazz, initializing);
					instance = initializer.create(context);
					// If create throws, the component stays in initializing and is not stored.
					initializing.remove(component);
					singletons.put(component, instance);
				} catch (Throwable throwable) {
					throw new StartupException(throwable);
				}
			} else {
				instance = singletons.get(component);
			}
		} finally {
			Trace.endSection();
		}
		return instance;
	}

}
