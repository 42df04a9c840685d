/*
 * Consumer that marks a ConversationState not ready by pushing false to its readySubject, so later
 * subscribers see false as well.
 */
package conversation.actions;

import java.util.function.Consumer;

public final class ConversationResetter implements Consumer {
   @Override
   public final void accept(Object obj) {
      ConversationState state = (ConversationState)obj;
      var subject = state.readySubject;
      Boolean value = false;
      subject.onNext(value);
   }
}
