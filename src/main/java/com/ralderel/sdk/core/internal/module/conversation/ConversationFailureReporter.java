/*
 * Forwards a bridge error to an ErrorReporter, using boot error kinds for code 0 and init error
 * kinds for any other code; the tag and context are ignored.
 */
package com.ralderel.sdk.core.internal.module.conversation;

import com.ralderel.sdk.core.internal.webview.PassSaveContinuation;

import app.error.ApiErrorCode;
import app.error.BootErrorKind;
import app.error.InitErrorKind;

public final class ConversationFailureReporter implements PassSaveContinuation {

  public final ErrorReporter reporter;

  public final int code;

  public ConversationFailureReporter(ErrorReporter reporter, int code){
    this.code = code;
    this.reporter = reporter;
  }

  @Override
  public final void handleError(ApiErrorCode code, String message, String onErrorTag, String context) {

    switch (this.code){
      case 0: {
        // EXECUTION becomes the unexpected-execution kind and every other ApiErrorCode becomes the
        // fatal kind; the default branch applies the same rule.
        BootErrorKind errorKind = code == ApiErrorCode.EXECUTION ? BootErrorKind.UNEXPECTED_EXECUTION_ERROR : BootErrorKind.FATAL_ERROR;
        reporter.report(errorKind, message);
        return;
      }
      default: {
        InitErrorKind errorKind = code == ApiErrorCode.EXECUTION ? InitErrorKind.UNEXPECTED_EXECUTION_ERROR : InitErrorKind.FATAL_ERROR;
        reporter.report(errorKind, message);
      }
    }
  }
}
