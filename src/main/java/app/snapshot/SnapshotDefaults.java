/*
 * Builds a Koin Module once, at class load, by invoking a_2 with 15 on a new Module, and exposes
 * it as defaultConfig.
 */
package app.snapshot;

import org.koin.core.module.Module;

public abstract class SnapshotDefaults {
    public static final Module defaultConfig;

    static {
        androidx.compose.runtime.snapshots.a_2 initializer = new androidx.compose.runtime.snapshots.a_2(15);
        Module configTable = new Module();
        initializer.invoke(configTable);
        defaultConfig = configTable;
    }
}
