/*
 * Static facade that routes tagged messages to android.util.Log by level. Each LogLevel is looked
 * up in a fixed map to a priority code, and log switches on that code to choose the Log method.
 * The convenience methods all pass a fixed level into log.
 */
package com.ralderel.sdk.core.internal.utils;

import android.util.Log;

import logging.LogLevel;


import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public abstract class RalderelLogger {

    // Priority codes as dispatched in log(): 0 error, 1 verbose, 2 debug, 3 info, 4 warn
    public static final Map<LogLevel, LogPriority> levelMap;
    static {
        Map<LogLevel, LogPriority> space = new EnumMap<>(LogLevel.class);
        space.put(LogLevel.VERBOSE, new LogPriority(1));
        space.put(LogLevel.DEBUG, new LogPriority(2));
        space.put(LogLevel.INFO, new LogPriority(3));
        space.put(LogLevel.WARN, new LogPriority(4));
        space.put(LogLevel.ERROR, new LogPriority(0));
        // Unmodifiable, so the level-to-code mapping is fixed once the class is loaded.
        levelMap = Collections.unmodifiableMap(space);
        Map<LogLevel, Object> bag = new EnumMap<>(LogLevel.class);
        bag.put(LogLevel.VERBOSE, new Object());
        bag.put(LogLevel.DEBUG, new Object());
        bag.put(LogLevel.INFO, new Object());
        bag.put(LogLevel.WARN, new Object());
        bag.put(LogLevel.ERROR, new Object());
        Collections.unmodifiableMap(bag);
    }

    public static void logError(final String tag, final String message) {
        log(LogLevel.ERROR, tag, message);
    }

    /**
     * Behaves the same as logError.
     */
    public static void logErrorMessage(String tag, String message) {
        log(LogLevel.ERROR, tag, message);
    }
    public static void debug(final String tag, final String message) {
        log(LogLevel.DEBUG, tag, message);
    }
    public static void logWarning(final String tag, final String message) {
        log(LogLevel.WARN, tag, message);
    }
    public static void log(final LogLevel logLevel, final String tag, final String message) {
        if (logLevel.ordinal() < 0) {
            return;
        }

        LogPriority l = levelMap.get(logLevel);

        // A level absent from the map is reported under tag q and then treated as code 0, so it is
        // logged as an error.
        if (l == null) {
            Log.e("q", "Could not find logger function for logLevel: " + logLevel);
            l = new LogPriority(0);
        }

        // Example: WARN maps to 4 and reaches Log.w; any unexpected code also falls through to
        // Log.w.
        switch (l.priority) {
            case 1:
                Log.v(tag, message);
                break;
            case 2:
                Log.d(tag, message);
                break;
            case 3:
                Log.i(tag, message);
                break;
            case 0:
                Log.e(tag, message);
                break;
            case 4:
            default:
                Log.w(tag, message);
        }
    }

    /**
     * The format arguments are ignored; the message is logged as given, at warn level with the
     * throwable's stack trace.
     */
    public static void logWarningWithThrowable(final String tag, final String message, final Throwable throwable, @SuppressWarnings("unused") final Object...formatArgs) {
        Log.w(tag, message, throwable);
    }
}
