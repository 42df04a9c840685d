/*
 * Follows the same pattern as MainRegistry, but with DiModuleBlock(5): one Koin Module is built at
 * class initialisation and assigned to registry only after invoke returns.
 */
package app.di3;

import org.koin.core.module.Module;

import app.dao2.DiModuleBlock;

public abstract class SecondaryRegistry {

    public static final Module registry;

    static {
        final Module table;
        table = new Module();
        new DiModuleBlock(5).invoke(table);
        registry = table;
    }
}
