/*
 * Turns a bridge error into a typed report on the target object chosen at construction. The code
 * picks both the type the target is cast to and the error-kind enum. Codes 0 to 3 report
 * execution-versus-fatal kinds, and any other code reports a join failure with a token error code
 * taken from the error tag.
 */
package com.ralderel.sdk.core.internal.module.conversation;

import com.ralderel.sdk.core.internal.utils.SdkLogger;
import com.ralderel.sdk.core.internal.webview.PassSaveContinuation;

import app.bridge.CallbackAdapter;
import call.CallErrorReporter;
import app.call.ResultCallback;
import app.error.ApiErrorCode;
import app.error.CallErrorKind;
import app.error.ExecutionErrorKind;
import app.error.FailureKind;
import app.error.RegistrationErrorKind;
import app.error.TokenErrorCode;

import kotlin.text.StringsKt;

public final class ConversationErrorCallback implements PassSaveContinuation {

  public final int code;
  /**
   * The target is cast only inside handleError, so a target of the wrong type fails with
   * ClassCastException only when an error is reported.
   */
  public final Object target;

  public ConversationErrorCallback(Object target, int code) {
    this.code = code;
    this.target = target;
  }

  @Override
  public final void handleError(ApiErrorCode code, String message, String onErrorTag, String context) {
    switch (this.code){
      case 0: {
        // ApiErrorCode.EXECUTION maps to the unexpected-execution kind, and every other code maps
        // to the fatal kind; cases 1 to 3 repeat the same rule with their own enums.
        ExecutionErrorKind errorKind = code == ApiErrorCode.EXECUTION ? ExecutionErrorKind.UNEXPECTED_EXECUTION_ERROR : ExecutionErrorKind.FATAL_ERROR;
        ((com.patloew.colocation.CallbackAdapter)(target)).report(errorKind, message);
        return;
      }
      case 1:{
        FailureKind errorKind = code == ApiErrorCode.EXECUTION ? FailureKind.UNEXPECTED_EXECUTION_ERROR : FailureKind.FATAL_ERROR;
        CallErrorReporter reporter = ((CallErrorReporter)(target));
        reporter.report(errorKind, message);
        return;
      }
      case 2:{
          CallErrorKind errorKind;

          if (code == ApiErrorCode.EXECUTION) {
              errorKind = CallErrorKind.UNEXPECTED_EXECUTION_ERROR;
          } else {
              errorKind = CallErrorKind.FATAL_ERROR;
          }

          ((CallErrorReporter)(target)).report(errorKind, message);

          return;
      }
      case 3: {
          RegistrationErrorKind errorKind;

          if (code == ApiErrorCode.EXECUTION) {
              errorKind = RegistrationErrorKind.UNEXPECTED_EXECUTION_ERROR;
          } else {
              errorKind = RegistrationErrorKind.FATAL_ERROR;
          }

          ((CallErrorReporter)target).report(errorKind,message);

          return;
      }
      // Any code other than 0 to 3 lands here and treats the target as a CallbackAdapter for join
      // errors.
      default:
        CallbackAdapter adapter = (CallbackAdapter)(target);

        // Stays UNDEFINED when the tag is null or matches none of the exception names below.
        TokenErrorCode tokenErrorCode = TokenErrorCode.UNDEFINED;

        if (onErrorTag != null) {
          // Replaces every dollar sign with a dot, so a nested class name matches the dotted names
          // below; for example a.B$C becomes a.B.C.
          String normalizedType = StringsKt.replace(onErrorTag, "$", ".", false);
          switch (normalizedType) {
              case "com.ralderel.core.shared.collaboration.exception.RedeemTokenException":
                  tokenErrorCode = TokenErrorCode.REDEEM_TOKEN_EXCEPTION;
                  break;
              case "com.ralderel.core.shared.collaboration.exception.conversation.NoSuchInvitationTokenException":
                  tokenErrorCode = TokenErrorCode.NO_SUCH_INVITATION_TOKEN_EXCEPTION;
                  break;
              case "com.ralderel.core.shared.collaboration.exception.conversation.NoSuchInvitationIdException":
                  tokenErrorCode = TokenErrorCode.NO_SUCH_INVITATION_ID_EXCEPTION;
                  break;
              case "com.ralderel.core.shared.collaboration.exception.conversation.NoSuchConversationException":
                  tokenErrorCode = TokenErrorCode.NO_SUCH_CONVERSATION_EXCEPTION;
                  break;
              case "com.ralderel.core.shared.collaboration.exception.RenewTokenException":
                  tokenErrorCode = TokenErrorCode.RENEW_TOKEN_EXCEPTION;
                  break;
          }
          // With a tag, the context is appended after a space; a null context appends the text
          // null, so message x gives x null.
          adapter.reportJoinError(tokenErrorCode, message + " " + context);
          SdkLogger.logError("b", "Failed to join conversation");
        } else {
          // Without a tag, the context is dropped and only the message is reported.
          adapter.reportJoinError(tokenErrorCode, message);
          SdkLogger.logError("b", "Failed to join conversation");
        }

    }
  }
}
