/*
 * Dispatches conversation operations on a fixed kind code, acting as an RxJava Consumer and
 * Predicate and as a SuccessDispatcher. Consumer kinds 4, 6 and the default each pass host.j the
 * conversation id plus a new ConversationAction of kind 3, 1 or 0. When that follow-up's onSuccess
 * runs, it starts a video call, switches to the layer or starts an audio call. Kind 2 stops the
 * layer named by host.e(), kind 5 opens the conversation overview, and kind 8 opens this
 * conversation for an ActionContext. Every remote request gets its own success and failure
 * callbacks, and the failure callbacks for starting calls carry this state.
 */
package conversation.actions;

import androidx.compose.ui.node.f1_2;
import androidx.transition.i_2;
import androidx.work.w0_2;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;
import client.ClientCallback;
import app.call.RalderelClient;
import com.ralderel.sdk.core.internal.module.conversation.CallFailureCallback;
import com.ralderel.sdk.core.internal.module.conversation.CallSuccessCallback;
import com.ralderel.sdk.core.internal.module.conversation.ConversationBridgeModule;
import com.ralderel.sdk.core.internal.module.conversation.LayerSuccessCallback;
import com.ralderel.sdk.core.internal.module.conversation.OpenFailureCallback;
import com.ralderel.sdk.core.internal.module.conversation.OpenSuccessCallback;
import app.error.InitErrorKind;
import messaging.BridgeModule;
import app.call.SuccessDispatcher;
import results.OpenConversationHandler;

import java.util.Objects;
import java.util.Optional;

public final class ConversationAction implements SuccessDispatcher, Consumer, Predicate {
   public final f1_2 host;
   public final ConversationState state;
   /**
    * Selects the branch in accept and onSuccess; test does not look at it. In onSuccess, any kind
    * other than 0 or 1 starts a video call, including the 3 that accept builds for kind 4.
    */
   public final int kind;

   public ConversationAction(f1_2 host, ConversationState state, int kind) {
      this.kind = kind;
      this.host = host;
      this.state = state;
   }

   @Override
   public void accept(Object obj) {
      switch (this.kind) {
         case 2: {
            // Kind 2 expects a ViewPair. The pair and this state go to both the success and the
            // failure callback of stopLayer, whose single argument is host.e() rather than the
            // conversation id.
            ViewPair pair = (ViewPair)obj;
            f1_2 host = this.host;
            BridgeModule bridge = (ConversationBridgeModule)((RalderelClient)host.d).moduleRegistry.conversationModule;
            String[] args = new String[]{host.e()};
            ConversationState state = this.state;
            w0_2 onStopped = new w0_2(12, pair, state);
            com.patloew.colocation.CallbackAdapter onFailed = new com.patloew.colocation.CallbackAdapter(17, state, pair);
            bridge.call("stopLayer", args, new LayerSuccessCallback(onStopped, 0), new CallFailureCallback(onFailed, 0));
            return;
         }
         case 4: {
            // Kinds 4, 5, 6 and the default accept only null; any other input throws
            // ClassCastException before any work is done.
            if (obj != null) {
               throw new ClassCastException();
            }

            ConversationState state = this.state;
            String conversationId = state.conversationId;
            f1_2 host = this.host;
            // Kind 3 has no case in onSuccess, so this follow-up falls to the default branch there
            // and starts a video call.
            host.j(conversationId, new ConversationAction(host, state, 3), new ClientCallback(22));
            return;
         }
         case 5: {
            if (obj != null) {
               throw new ClassCastException();
            }

            f1_2 host = this.host;
            io.reactivex.rxjava3.subjects.b_2 current = (io.reactivex.rxjava3.subjects.b_2)host.f;
            RalderelClient sdkClient = (RalderelClient)host.d;
            // Kind 5 goes on only while the client is running and current is empty or holds this
            // very state. IdentityMatcher mode 1 with orElse(FALSE) maps an empty Optional to
            // false.
            if (sdkClient.isShutDown()) {
               throw null;
            }

            ConversationState state = this.state;
            if ((Boolean)((Optional)current.p()).map(new IdentityMatcher(state, 1)).orElse(Boolean.FALSE)) {
               throw null;
            }

            // previous is the state current held before the request, or null when it was empty. It
            // goes to the success callback together with host and this state.
            ConversationState previous = null;
            if (((Optional)current.p()).isPresent()) {
               previous = (ConversationState)((Optional)current.p()).get();
            }

            BridgeModule bridge = (ConversationBridgeModule)sdkClient.moduleRegistry.conversationModule;
            i_2 onSuccess = new i_2(host, state, previous, 9);
            ClientCallback onError = new ClientCallback(26);
            // This branch calls the messenger directly, passing the module name, the method name
            // and null arguments, instead of going through bridge.call.
            bridge.connection.messenger.invoke("RalderelConversationModule", "openConversationOverview", null, new OpenSuccessCallback(onSuccess, 1), new OpenFailureCallback(onError, 0));
            return;
         }
         case 6: {
            if (obj != null) {
               throw new ClassCastException();
            }

            ConversationState state = this.state;
            String conversationId = state.conversationId;
            f1_2 host = this.host;
            host.j(conversationId, new ConversationAction(host, state, 1), new ClientCallback(8));
            return;
         }
         case 8: {
            ActionContext context = (ActionContext)obj;
            f1_2 host = this.host;
            RalderelClient sdkClient = (RalderelClient)host.d;
            // For kind 8, a shut-down client is reported through the context's ErrorReporter
            // instead of throwing.
            if (sdkClient.isShutDown()) {
               context.callback.report(InitErrorKind.RALDEREL_CLIENT_NOT_INITIALIZED, "Ralderel is not initialized");
            } else {
               Optional current = (Optional)((io.reactivex.rxjava3.subjects.b_2)host.f).p();
               ConversationState state = this.state;
               // This is a reference match. If current already holds this exact object, success is
               // signalled at once with null and no request is sent. A different object with the
               // same id still triggers openConversation.
               if ((Boolean)current.map(new IdentityMatcher(state, 0)).orElse(Boolean.FALSE)) {
                  context.session.onSuccess(null);
               } else {
                  BridgeModule bridge = (ConversationBridgeModule)sdkClient.moduleRegistry.conversationModule;
                  String[] args = {state.conversationId};
                  // The handler gets the current Optional as it was read before the request, along
                  // with host, this state and the context.
                  OpenConversationHandler onSuccess = new OpenConversationHandler(host, current, state, context);
                  com.patloew.colocation.CallbackAdapter onError = new com.patloew.colocation.CallbackAdapter(context, 16);
                  bridge.call("openConversation", args, new OpenSuccessCallback(onSuccess, 0), new OpenFailureCallback(onError, 1));
               }
            }
            return;
         }
         default: {
            if (obj != null) {
               throw new ClassCastException();
            }

            ConversationState state = this.state;
            String conversationId = state.conversationId;
            f1_2 host = this.host;
            host.j(conversationId, new ConversationAction(host, state, 0), new ClientCallback(11));
            return;
         }
      }
   }

   @Override
   public void onSuccess(Object obj) {
      // The cast limits onSuccess to a null or Void argument.
      Void unused = (Void)obj;
      switch (this.kind) {
         case 0: {
            BridgeModule bridge = (ConversationBridgeModule)((RalderelClient)this.host.d).moduleRegistry.conversationModule;
            String[] args = {this.state.conversationId};
            ClientCallback onSuccess = new ClientCallback(12);
            ClientCallback onError = new ClientCallback(this.state, 13);
            bridge.call("startAudioCall", args, new CallSuccessCallback(onSuccess, 2), new CallFailureCallback(onError, 2));
            break;
         }
         case 1: {
            f1_2 host = this.host;
            BridgeModule bridge = (ConversationBridgeModule)((RalderelClient)host.d).moduleRegistry.conversationModule;
            // switchToLayer is addressed by host.e() rather than by the conversation id.
            String[] args = {host.e()};
            ClientCallback onSuccess = new ClientCallback(14);
            ClientCallback onError = new ClientCallback(this.state, 15);
            bridge.call("switchToLayer", args, new CallSuccessCallback(onSuccess, 1), new CallFailureCallback(onError, 1));
            break;
         }
         default: {
            BridgeModule bridge = (ConversationBridgeModule)((RalderelClient)this.host.d).moduleRegistry.conversationModule;
            String[] args = {this.state.conversationId};
            ClientCallback onSuccess = new ClientCallback(9);
            ClientCallback onError = new ClientCallback(this.state, 10);
            bridge.call("startVideoCall", args, new CallSuccessCallback(onSuccess, 3), new CallFailureCallback(onError, 3));
            break;
         }
      }
   }

   @Override
   public boolean test(Object obj) {
      ActionContext context = (ActionContext)obj;
      f1_2 host = this.host;
      // The result is true when host.f() yields no state, or yields one whose conversationId
      // differs by Objects.equals, so two null ids count as equal. Example: this id "a" with
      // current "a" gives false; current "b" or no current state gives true.
      boolean result = host.f() == null;
      if (!result) {
         String conversationId = this.state.conversationId;
         ConversationState current = host.f();
         result = !Objects.equals(conversationId, current.conversationId);
      }

      return result;
   }
}
