/*
 * Used with Optional.map and orElse(FALSE), so an empty Optional yields false in both modes.
 * Comparison is by reference, so another ConversationState with the same conversationId never
 * counts as the target.
 */
package conversation.actions;

import java.util.function.Function;

public final class IdentityMatcher implements Function {
   public final int mode;
   public final ConversationState target;

   public IdentityMatcher(ConversationState target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   // mode 0 matches only the target itself, any other mode matches everything but the target
   @Override
   public final Object apply(Object value) {
      switch (this.mode) {
         case 0:
            ConversationState expected = this.target;
            return (ConversationState)value == expected ? true : false;
         default:
            expected = this.target;
            return (ConversationState)value != expected ? true : false;
      }
   }
}
