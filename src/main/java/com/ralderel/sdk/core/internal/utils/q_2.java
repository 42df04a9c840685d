package com.ralderel.sdk.core.internal.utils;

import logging.LogLevel;

/**
 * RalderelLogger under the short name that R8 gave it; each method hands on to the logger's own.
 */
public abstract class q_2 extends RalderelLogger {

    public static void a(String tag, String message) {
        logError(tag, message);
    }

    public static void b(String tag, String message) {
        logErrorMessage(tag, message);
    }

    public static void c(LogLevel logLevel, String tag, String message) {
        log(logLevel, tag, message);
    }

    public static void d(String tag, String message) {
        logWarning(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        logWarningWithThrowable(tag, message, throwable);
    }
}
