/*
 * Builds one Koin Module during class initialisation and passes it to DiModuleBlock(4).invoke
 * before registry can be read.
 */
package app.di3;

import org.koin.core.module.Module;

import app.dao2.DiModuleBlock;

public abstract class MainRegistry {

    public static final Module registry;

    static {
        registry = new Module();
        new DiModuleBlock(4).invoke(registry);
    }
}
