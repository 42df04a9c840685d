package app.registry;

import ag.ConfigTable;

public abstract class ColorMappings {
   public static final ConfigTable colorMappings;

   static {
      ConfigTable config = new ConfigTable();
      // Combines theme and resource colors into one table, which initialises both classes first.
      config.include(ThemeColors.themeColors, ResourceColors.resourceColors);
      colorMappings = config;
   }
}
