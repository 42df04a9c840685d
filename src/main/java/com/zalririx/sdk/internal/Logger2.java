package com.zalririx.sdk.internal;

import android.util.Log;

/**
 * Static log gate. enabled starts false, so every call is a no-op until it is set.
 */
public final class Logger2 {
   public static boolean enabled;

   public static void error(String tag, String message) {
      if (enabled) {
         // The throwable is always null, so only the message is logged.
         Log.e(tag, message, null);
      }
   }

   public static void warn(String tag, String message) {
      if (enabled) {
         Log.w(tag, message, null);
      }
   }

   public static void info(String tag, String message) {
      if (enabled) {
         Log.i(tag, message, null);
      }
   }

   public static void debug(String tag, String message) {
      if (enabled) {
         Log.d(tag, message, null);
      }
   }
}
