package com.ralderel.sdk.core.internal.utils;

/**
 * The SDK's logger under the name that its modules use; the logging itself is RalderelLogger's.
 */
public abstract class SdkLogger extends RalderelLogger {
}
