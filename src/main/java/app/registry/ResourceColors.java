/*
 * Creates a Koin module once at class initialisation and fills it by handing it to a
 * TaskDispatcher built with 22.
 */
package app.registry;

import org.koin.core.module.Module;

import app.database.query.TaskDispatcher;

public abstract class ResourceColors {
   public static final Module resourceColors;

   static {
      TaskDispatcher dispatcher = new TaskDispatcher(22);
      Module config = new Module();
      dispatcher.invoke(config);
      resourceColors = config;
   }
}
