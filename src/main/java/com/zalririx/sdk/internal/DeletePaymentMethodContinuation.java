package com.zalririx.sdk.internal;

public final class DeletePaymentMethodContinuation extends ab.c_2 {
    public Object result;
    public final UserPaymentsApiImpl this$0;
    public int label;

    public DeletePaymentMethodContinuation(UserPaymentsApiImpl userPaymentsApiImpl, za.d_2 continuation) {
        super(continuation);
        this.this$0 = userPaymentsApiImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks re-entry into deletePaymentMethod, which resumes from the
        // state saved here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deletePaymentMethod(null, null, this);
    }
}
