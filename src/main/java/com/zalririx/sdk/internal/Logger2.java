/*
 * Static logging front over android.util.Log that drops every message unless the shared enabled
 * flag is set. error, warn, info and debug hold the checks; aliases taking plain strings (e, d, i,
 * logError, warning, logWarning, logDebug) forward to them. Overloads taking a Function0 build the
 * message only when logging is on.
 */
package com.zalririx.sdk.internal;

import android.util.Log;
import kotlin.jvm.functions.Function0;

public final class Logger2 {
   /**
    * Static and false by default, so nothing is logged until some code sets it; each method reads
    * it on every call.
    */
   public static boolean enabled;

   public static void error(String tag, String message) {
      if (enabled) {
         // A null throwable logs the message alone, without a stack trace.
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

   public static void error(String tag, String message, Throwable throwable) {
      if (enabled) {
         Log.e(tag, message, throwable);
      }
   }

   public static void e(String tag, String message) {
      error(tag, message);
   }

   public static void e(String tag, String message, Throwable throwable) {
      error(tag, message, throwable);
   }

   public static void e(String tag, Throwable throwable, Function0<String> message) {
      if (enabled) {
         // The supplier runs only after the flag check, so a costly message is never built while
         // logging is off.
         Log.e(tag, message.invoke(), throwable);
      }
   }

   public static void logError(String tag, String message) {
      error(tag, message);
   }

   public static void warn(String tag, String message, Throwable throwable) {
      if (enabled) {
         Log.w(tag, message, throwable);
      }
   }

   public static void warning(String tag, String message) {
      warn(tag, message);
   }

   public static void logWarning(String tag, String message) {
      warn(tag, message);
   }

   public static void i(String tag, String message) {
      info(tag, message);
   }

   public static void i(String tag, Throwable throwable, Function0<String> message) {
      if (enabled) {
         Log.i(tag, message.invoke(), throwable);
      }
   }

   public static void debug(String tag, Throwable throwable, Function0<String> message) {
      if (enabled) {
         Log.d(tag, message.invoke(), throwable);
      }
   }

   public static void d(String tag, String message) {
      debug(tag, message);
   }

   public static void logDebug(String tag, String message) {
      debug(tag, message);
   }
}
