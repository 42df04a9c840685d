package app.init;

import org.koin.core.module.Module;

import app.di2.LambdaDispatcher;

public abstract class ConfigHolder {
	public static final Module defaultConfig;

	// Built once by applying the initializer to a fresh table.
	static {
		LambdaDispatcher initializer = new LambdaDispatcher(3);
		Module config = new Module();
		initializer.invoke(config);
		// The field is set only after the initializer returns. If the initializer throws, class
		// initialization fails instead.
		defaultConfig = config;
	}
}
