package com.ralderel.sdk.core.internal.webview;

import app.error.ApiErrorCode;

/**
 * Error callback of a call into the chat page.
 */
public interface PassSaveContinuation {
    void handleError(ApiErrorCode code, String message, String onErrorTag, String context);
}
