/*
 * Guards co-browsing layer and video call work for the host, reading the client, the optional
 * modules and the current conversation from its fields. As a Consumer, in any mode, it pushes a
 * Boolean into the activeSubject of the state that host.f() returns. As a Predicate, mode 0 vets a
 * ViewPair before a layer action and mode 2 checks whether host.f holds a present Optional. Mode 4
 * checks that co-browsing is present but not visible. Mode 1 and the default check the module in
 * host.b and a flag on the registry state.
 */
package conversation.actions;

import androidx.compose.ui.node.f1_2;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;
import app.call.RalderelClient;
import com.ralderel.sdk.core.internal.utils.Logger;
import com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule;
import com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingState;

import io.sentry.s4_2;

import java.util.Optional;

public final class LayerPredicate implements Predicate, Consumer {
   public final f1_2 host;
   public final int mode;

   public LayerPredicate(f1_2 host, int mode) {
      this.mode = mode;
      this.host = host;
   }

   @Override
   public void accept(Object obj) {
      Boolean active = (Boolean)obj;
      ConversationState current = this.host.f();
      var subject = current.activeSubject;
      subject.onNext(active);
   }

   @Override
   public boolean test(Object obj) {
      switch(this.mode) {
         case 0: {
            // Checks run in order, and the first failure is reported to pair.second with code 2
            // (client shut down), 1 (module not registered) or 4 (no layer id). Each of these
            // paths returns false.
            ViewPair pair = (ViewPair)obj;
            f1_2 host = this.host;
            Optional cobrowsing = (Optional)host.c;
            if (((RalderelClient)host.d).isShutDown()) {
               pair.second.reportError(2, "Ralderel is not initialized");
            } else {
               if (!cobrowsing.isPresent()) {
                  pair.second.reportError(1, "RalderelCoBrowsingModule is not registered");
               } else {
                  CobrowsingState cobrowsingState = (CobrowsingState)cobrowsing.get();
                  boolean visible = (Boolean)((CapturingModule)cobrowsingState.pending.get()).visibility.getValue();
                  // Nothing visible counts as done: pair.first gets success with null and the item
                  // is filtered out. Example: visibility false gives success and false; visibility
                  // true with a non-null host.e() gives true.
                  if (!visible) {
                     pair.first.onSuccess(null);
                  } else {
                     String layerId = host.e();
                     if (layerId != null) {
                        return true;
                     }
                     pair.second.reportError(4, "Unable to locate co-browsing layer");
                  }
               }
            }

            return false;
         }
         case 1: {
            if (obj != null) {
               throw new ClassCastException();
            } else {
               Optional module = (Optional)this.host.b;
               RalderelClient sdkClient = (RalderelClient)this.host.d;
               if (sdkClient.isShutDown()) {
                  throw null;
               } else if (!module.isPresent()) {
                  throw null;
               } else if (!((s4_2)sdkClient.getModuleRegistry().state).a) {
                  // Mode 1 and the default branch run the same checks and differ only in the
                  // logged text.
                  Logger.logError("f1", "Failed to start video call. Ui was never shown! It needs to shown at least once.");
                  throw null;
               } else {
                  module.get();
                  throw new ClassCastException();
               }
            }
         }
         case 2: {
            // The result depends only on host.f's latest value, not on the incoming Boolean.
            Boolean value = (Boolean)obj;
            f1_2 host = this.host;
            return ((Optional)((io.reactivex.rxjava3.subjects.BehaviorSubject)host.f).getValue()).isPresent();
         }
         case 4: {
            if (obj != null) {
               throw new ClassCastException();
            } else {
               Optional cobrowsing = (Optional)this.host.c;
               RalderelClient sdkClient = (RalderelClient)this.host.d;
               if (sdkClient.isShutDown()) {
                  throw null;
               } else if (!cobrowsing.isPresent()) {
                  throw null;
               } else {
                  CobrowsingState cobrowsingState = (CobrowsingState)cobrowsing.get();
                  boolean visible = (Boolean)((CapturingModule)cobrowsingState.pending.get()).visibility.getValue();
                  // Mode 4 reaches true only when the client is running, the co-browsing module is
                  // present and its visibility is false.
                  if (visible) {
                     throw null;
                  } else {
                     this.host.e().length();
                     return true;
                  }
               }
            }
         }
         default: {
            if (obj != null) {
               throw new ClassCastException();
            } else {
               Optional module = (Optional)this.host.b;
               RalderelClient sdkClient = (RalderelClient)this.host.d;
               if (sdkClient.isShutDown()) {
                  throw null;
               } else if (!module.isPresent()) {
                  throw null;
               } else if (!((s4_2)sdkClient.getModuleRegistry().state).a) {
                  Logger.logError("f1", "Failed to start video call. Ui was never shown! The Ralderel UI needs to be attached at least once to a view and made visible.");
                  throw null;
               } else {
                  module.get();
                  throw new ClassCastException();
               }
            }
         }
      }
   }
}
