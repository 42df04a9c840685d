package conversation.actions;

import app.call.SuccessDispatcher;
import com.ralderel.sdk.core.internal.module.conversation.ErrorReporter;

/**
 * session receives the success result and callback receives errors, such as
 * RALDEREL_CLIENT_NOT_INITIALIZED, for the open-conversation action.
 */
public final class ActionContext {
   public final SuccessDispatcher session;
   public final ErrorReporter callback;

   public ActionContext(SuccessDispatcher session, ErrorReporter callback) {
      this.session = session;
      this.callback = callback;
   }
}
