package app.snapshot;

import config.ConfigTable;

public abstract class SnapshotDefaults {
    public static final ConfigTable defaultConfig;

    static {
        androidx.compose.runtime.snapshots.a_2 initializer = new androidx.compose.runtime.snapshots.a_2(15);
        ConfigTable configTable = new ConfigTable();
        initializer.invoke(configTable);
        // Assigned after the initializer runs, so readers always see a fully filled table.
        defaultConfig = configTable;
    }
}
