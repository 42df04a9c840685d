/*
 * Consumer with two modes over host fields. Mode 0 takes a CobrowsingState, subscribes to its
 * capturing module's visibility stream and keeps the observer in the DisposableBag held in host.i.
 * Any other mode takes a ConversationState, removes its id from the HashMap in host.e and calls
 * readySubject.c(false).
 */
package conversation.actions;

import androidx.compose.ui.node.f1_2;

import client.ClientCallback;
import com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule;
import com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingState;
import util.Preconditions2;
import util.EmptyAction;
import disposables.DisposableBag;
import plugins.ErrorPlugins;
import streams.Stream;
import util.ErrorUtils;

import io.reactivex.rxjava3.internal.operators.observable.p_2;

import java.util.HashMap;
import java.util.function.Consumer;

public final class ConversationDisposer implements Consumer {
   public final int mode;
   public final f1_2 host;

   public ConversationDisposer(f1_2 host, int mode) {
      this.mode = mode;
      this.host = host;
   }

   @Override
   public final void accept(Object obj) {
      switch(this.mode) {
         case 0:
            CobrowsingState cobrowsingState = (CobrowsingState)obj;
            f1_2 host = this.host;
            DisposableBag disposables = (DisposableBag)host.i;
            Stream visibilityChanges = ((CapturingModule)cobrowsingState.pending.get()).visibility.e(new ClientCallback(18));
            // Visibility values pass only while host.f holds a present Optional (LayerPredicate
            // mode 2). Each value that passes is pushed into the current state's activeSubject by
            // LayerPredicate.accept.
            LayerPredicate filter = new LayerPredicate(host, 2);
            LayerPredicate onNext = new LayerPredicate(host, 3);
            io.reactivex.rxjava3.functions.Consumer<Throwable> onError = Preconditions2.onErrorMissing;
            EmptyAction onComplete = Preconditions2.emptyAction;
            io.reactivex.rxjava3.internal.observers.f_2 observer = new io.reactivex.rxjava3.internal.observers.f_2(onNext, onError, onComplete);

            try {
               p_2 filtered = new p_2(observer, filter, 0);
               visibilityChanges.subscribe(filtered);
            } catch (NullPointerException e) {
               throw e;
            } catch (Throwable e) {
               ErrorUtils.throwIfFatal(e);
               ErrorPlugins.onError(e);
               NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
               wrapped.initCause(e);
               throw wrapped;
            }

            // The observer joins the bag only after subscribe returns, so a failed subscription
            // adds nothing to it.
            disposables.add(observer);
            break;
         default:
            ConversationState state = (ConversationState)obj;
            ((HashMap)this.host.e).remove(state.conversationId);
            state.readySubject.c(false);
      }

   }
}
