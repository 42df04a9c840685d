/*
 * Contract for an error: a numeric code plus separate developer and user messages.
 */
package ch.sbb.swisspass;

public interface ErrorInfo {
    String getDeveloperErrorMessage();

    int getErrorCode();

    String getUserErrorMessage();
}
