/*
 * Holds suspension state for the static PaymentViewModel.loadPaymentMethods. It has fields for a
 * collection of methods, its iterator, the current item and method type, and a pending view model.
 * It also keeps the resumed value and the label.
 */
package ch.datatrans.payment;

import app.coroutines.Continuation2;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.util.Collection;
import java.util.Iterator;

public final class PaymentMethodsContinuation extends Continuation2 {
    public Collection methods;
    public Iterator iterator;
    public MethodItem currentItem;
    public PaymentMethodType currentMethod;
    public PaymentViewModel pendingStep;
    public final PaymentViewModel owner;
    public Object resumeResult;
    public int resumeLabel;

    public PaymentMethodsContinuation(PaymentViewModel paymentViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = paymentViewModel;
    }

    @Override // app.coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sign bit marks the call as a resumption.
        this.resumeLabel |= Integer.MIN_VALUE;
        // Only the owner and this object are passed; loadPaymentMethods takes no other arguments.
        return PaymentViewModel.loadPaymentMethods(this.owner, this);
    }
}
