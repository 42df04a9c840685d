package app.di3;

import config.ConfigTable;

import app.dao2.DiModuleBlock;

/**
 * Filled by DiModuleBlock(4) during class initialization, before any other class can read it.
 */
public abstract class MainRegistry {

    public static final ConfigTable registry;

    static {
        registry = new ConfigTable();
        new DiModuleBlock(4).invoke(registry);
    }
}
