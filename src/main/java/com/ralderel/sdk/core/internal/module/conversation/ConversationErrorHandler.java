/*
 * Logs a fixed failure message chosen by the code given at construction when a bridge call fails;
 * the message, tag and context are not logged.
 */
package com.ralderel.sdk.core.internal.module.conversation;

import com.ralderel.sdk.core.internal.utils.SdkLogger;
import com.ralderel.sdk.core.internal.webview.PassSaveContinuation;

import app.error.ApiErrorCode;

public final class ConversationErrorHandler implements PassSaveContinuation {

  public final int code;

  public ConversationErrorHandler(int code) {
    this.code = code;
  }

  /**
   * The Boolean argument is ignored; code 4 falls through to the default modal-mode message.
   */
  public ConversationErrorHandler(Boolean undetermined) {
    this.code = 4;
  }

  @Override
  public final void handleError(
    ApiErrorCode errorCode,
    String message,
    String onErrorTag,
    String context) {

    // Any code above 3, and any negative code, shares the default message.
    switch (code){
      case 0: {
        errorCode.name();
        SdkLogger.logError("g", ": Accept call failed");
        return;
      }
      case 1: {
        errorCode.name();
        SdkLogger.logError("c", ": Decline call failed with id ");
        return;
      }
      // Code 2 writes no log line.
      case 2: {
        errorCode.toString();
        return;
      }
      case 3:
        SdkLogger.logError("a", " Failed to set call ui minimize");
        return;
      default:
        SdkLogger.logError("a", " Failed to set modal mode");
        return;

    }
  }
}
