/*
 * Holds suspension state for the tokenize overload that takes a PCIPTokenization and a card. It
 * keeps the owner, a saved card and tokenizer, the resumed value and a label, and calls that
 * overload again when resumed.
 */
package ch.datatrans.payment;

import app.coroutines.Continuation2;
import ch.datatrans.payment.api.tokenization.PCIPTokenization;
import ch.datatrans.payment.paymentmethods.Card;

public final class CardTokenizationContinuation extends Continuation2 {
    public Card card;
    public CardTokenizer tokenizer;
    public final CardTokenizer owner;
    public Object resumeResult;
    public int resumeLabel;

    public CardTokenizationContinuation(CardTokenizer cardTokenizer, Continuation2 continuation) {
        super(continuation);
        this.owner = cardTokenizer;
    }

    @Override // app.coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sign bit marks the call as a resumption.
        this.resumeLabel |= Integer.MIN_VALUE;
        // The PCIPTokenization cast on null selects this overload rather than the String one, so
        // each continuation class calls back into its own method.
        return this.owner.tokenize((PCIPTokenization) null, (Card) null, this);
    }
}
