/*
 * Wraps a TransactionSheetActivity and a kind code as a one-argument Kotlin callback. invoke casts
 * the argument to the type expected for that kind, passes it with the activity to one of the
 * activity's static methods and returns whatever that method returns. Kinds 0 to 26 each have
 * their own target, and any other value falls to the PaymentMethodItemModel overload in the
 * default branch. Because the cast depends only on kind, a caller must pair each kind with the
 * argument type it expects, or invoke throws ClassCastException.
 */
package app.actions;

import ch.datatrans.payment.SelectionStep;
import ch.datatrans.payment.PaymentMethodItemModel;
import ch.datatrans.payment.TransactionModel;
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;
import ch.datatrans.payment.exception.TransactionException;
import ch.datatrans.payment.DialogMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Several kinds take the same argument type, such as Unit for kinds 1, 4, 8, 15, 21, 24 and 25, so
 * the kind, not the argument's type, picks the target.
 */
public final class TransactionSheetAction implements Function1 {

    // Selects which TransactionSheetActivity callback this instance forwards to.
    public final int kind;
    public final TransactionSheetActivity activity;

    public TransactionSheetAction(TransactionSheetActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        // Overloads sharing a name are told apart by the cast in each case, which fixes the
        // parameter type at compile time.
        switch (this.kind) {
            case 0:
                return TransactionSheetActivity.c(this.activity, (TransactionException) o);
            case 1:
                return TransactionSheetActivity.e(this.activity, (Unit) o);
            case 2:
                return TransactionSheetActivity.a(this.activity, (String) o);
            case 3:
                return TransactionSheetActivity.b(this.activity, (DialogMessage) o);
            case 4:
                return TransactionSheetActivity.a(this.activity, (Unit) o);
            case 5:
                return TransactionSheetActivity.a(this.activity, (Boolean) o);
            case 6:
                return TransactionSheetActivity.a(this.activity, (DialogMessage) o);
            case 7:
                return TransactionSheetActivity.a(this.activity, (TransactionException) o);
            case 8:
                return TransactionSheetActivity.b(this.activity, (Unit) o);
            case 9:
                return TransactionSheetActivity.c(this.activity, (Boolean) o);
            case 10:
                return TransactionSheetActivity.b(this.activity, (TransactionException) o);
            case 11:
                return TransactionSheetActivity.d(this.activity, (DialogMessage) o);
            case 12:
                return TransactionSheetActivity.e(this.activity, (TransactionException) o);
            case 13:
                return TransactionSheetActivity.b(this.activity, (String) o);
            case 14:
                return TransactionSheetActivity.c(this.activity, (String) o);
            case 15:
                return TransactionSheetActivity.g(this.activity, (Unit) o);
            case 16:
                return TransactionSheetActivity.b(this.activity, (TransactionModel) o);
            case 17:
                return TransactionSheetActivity.c(this.activity, (DialogMessage) o);
            case 18:
                return TransactionSheetActivity.d(this.activity, (TransactionException) o);
            case 19:
                // Kind 19 unboxes the Boolean to call a primitive-boolean overload, so a null
                // argument throws NullPointerException here, while kinds 5, 9 and 20 pass the
                // boxed value on.
                boolean booleanValue = ((Boolean) o).booleanValue();
                return TransactionSheetActivity.a(this.activity, booleanValue);
            case 20:
                return TransactionSheetActivity.b(this.activity, (Boolean) o);
            case 21:
                return TransactionSheetActivity.f(this.activity, (Unit) o);
            case 22:
                return TransactionSheetActivity.a(this.activity, (TransactionModel) o);
            case 23:
                return TransactionSheetActivity.a(this.activity, (SelectionStep) o);
            case 24:
                return TransactionSheetActivity.c(this.activity, (Unit) o);
            case 25:
                return TransactionSheetActivity.d(this.activity, (Unit) o);
            case 26:
                return TransactionSheetActivity.a(this.activity, (PaymentMethodItemModel) o);
            // Reached for kind 27 and every other unlisted value, including negatives.
            default:
                return TransactionSheetActivity.b(this.activity, (PaymentMethodItemModel) o);
        }
    }
}
