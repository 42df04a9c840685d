/*
 * Builds one Koin module that includes the theme and resource color modules, once, when the class
 * initialises.
 */
package app.registry;

import org.koin.core.module.Module;

public abstract class ColorMappings {
   public static final Module colorMappings;

   static {
      Module config = new Module();
      config.includes(ThemeColors.themeColors, ResourceColors.resourceColors);
      colorMappings = config;
   }
}
