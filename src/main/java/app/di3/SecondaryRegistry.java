package app.di3;

import config.ConfigTable;

import app.dao2.DiModuleBlock;

public abstract class SecondaryRegistry {

    public static final ConfigTable registry;

    static {
        final ConfigTable table;
        table = new ConfigTable();
        new DiModuleBlock(5).invoke(table);
        // Assigned only after DiModuleBlock(5) has filled the local table.
        registry = table;
    }
}
