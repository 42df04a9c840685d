package logging;

/**
 * Log levels of the live-chat SDK, from the most to the least verbose.
 */
public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
