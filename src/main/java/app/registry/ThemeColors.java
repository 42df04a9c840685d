package app.registry;

import ag.ConfigTable;

import app.database.query.TaskDispatcher;

public abstract class ThemeColors {
   public static final ConfigTable themeColors;

   static {
      TaskDispatcher dispatcher = new TaskDispatcher(23);
      ConfigTable config = new ConfigTable();
      // Fills the table before it is published in the static field.
      dispatcher.invoke(config);
      themeColors = config;
   }
}
