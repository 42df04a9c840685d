/*
 * Holds suspension state for the CardTokenizer.tokenize overload that takes a string and a card.
 * It keeps the owner, a saved card and tokenizer, the last resumed value and a label, and calls
 * tokenize again when resumed.
 */
package ch.datatrans.payment;

import app.coroutines.Continuation2;
import ch.datatrans.payment.paymentmethods.Card;

public final class CardContinuation extends Continuation2 {
    public Card card;
    public CardTokenizer tokenizer;
    public final CardTokenizer owner;
    public Object resumeResult;
    public int resumeLabel;

    public CardContinuation(CardTokenizer cardTokenizer, Continuation2 continuation) {
        super(continuation);
        this.owner = cardTokenizer;
    }

    @Override // app.coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sign bit marks the call as a resumption.
        this.resumeLabel |= Integer.MIN_VALUE;
        // The String cast picks the string overload; both arguments are null, so the resumed call
        // has only what this object carries.
        return this.owner.tokenize((String) null, (Card) null, this);
    }
}
