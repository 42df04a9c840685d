/*
 * Holds the resume state of the owner's a call. invokeSuspend stores the value it resumes with,
 * sets the sign bit of label and calls a again with this same object, so label 1 becomes
 * 0x80000001.
 */
package ch.datatrans.payment;

import ch.datatrans.payment.paymentmethods.Card;

public final class PaymentContinuation extends ab.c_2 {

    public final M2 owner;
    public Nb session;
    public Card card;
    public Object result;
    public int label;

    public PaymentContinuation(M2 owner, ab.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(this);
    }
}
