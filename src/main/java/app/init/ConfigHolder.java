package app.init;

import config.ConfigTable;

import app.di2.LambdaDispatcher;

public abstract class ConfigHolder {
	public static final ConfigTable defaultConfig;

	// Built once by applying the initializer to a fresh table.
	static {
		LambdaDispatcher initializer = new LambdaDispatcher(3);
		ConfigTable config = new ConfigTable();
		initializer.invoke(config);
		// The field is set only after the initializer returns. If the initializer throws, class
		// initialization fails instead.
		defaultConfig = config;
	}
}
