package com.ralderel.sdk.core.internal.module.conversation;

import com.ralderel.sdk.core.internal.utils.SdkLogger;

import app.call.ResultCallback;

// The kind of ConversationErrorCallback that no caller builds (code 4), moved here unchanged from
// its handleError switch (left out of the build).
final class ConversationErrorCallbackUnbuilt {
  void handleError(Object target) {
    switch (4) {
      // A de-initialisation failure is logged, and the owner is still completed with the
      // callback's state and callback.
      case 4: {
        ResultCallback callback = (ResultCallback)(target);
        SdkLogger.logError("c", "DeInit Api failed. Error: ");
        callback.owner.complete(callback.state, callback.callback);
        return;
      }
    }
  }
}
