/*
 * Creates a Koin module once at class initialisation and fills it through a TaskDispatcher built
 * with 23.
 */
package app.registry;

import org.koin.core.module.Module;

import app.database.query.TaskDispatcher;

public abstract class ThemeColors {
   public static final Module themeColors;

   static {
      TaskDispatcher dispatcher = new TaskDispatcher(23);
      Module config = new Module();
      dispatcher.invoke(config);
      themeColors = config;
   }
}
