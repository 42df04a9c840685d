/*
 * Keeps the resume state of the owner's three-argument a call. invokeSuspend records the value,
 * sets the sign bit of label and re-enters a with null for the first two arguments.
 */
package ch.datatrans.payment;

public final class TokenRequestContinuation extends ab.c_2 {

    public final C7 owner;
    public String alias;
    public Object result;
    public int label;

    public TokenRequestContinuation(C7 owner, za.d_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, null, this);
    }
}
