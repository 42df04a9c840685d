package app.registry;

import ag.ConfigTable;

import app.database.query.TaskDispatcher;

public abstract class ResourceColors {
   public static final ConfigTable resourceColors;

   static {
      TaskDispatcher dispatcher = new TaskDispatcher(22);
      ConfigTable config = new ConfigTable();
      // Fills the table before it is published in the static field.
      dispatcher.invoke(config);
      resourceColors = config;
   }
}
