package com.ralderel.sdk.core.internal.utils;

/**
 * Wraps the code RalderelLogger.log switches on; unknown codes are logged as warnings.
 */
public final class LogPriority {

    public final int priority;

    public LogPriority(int priority) {
        this.priority = priority;
    }
}
