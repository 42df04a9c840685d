/*
 * Turns a stored target and source into a no-argument function: the kind tag picks one of
 * seventeen static calls, with target cast to the called class and source to the parameter that
 * call needs.
 */
package app.dispatch2;

import ch.datatrans.payment.C7;
import ch.datatrans.payment.D4;
import ch.datatrans.payment.E9;
import ch.datatrans.payment.H;
import ch.datatrans.payment.Jc;
import ch.datatrans.payment.Ka;
import ch.datatrans.payment.M2;
import ch.datatrans.payment.N5;
import ch.datatrans.payment.Q9;
import ch.datatrans.payment.exception.AuthorizationException;
import ch.datatrans.payment.exception.GooglePayTransactionException;
import ch.datatrans.payment.exception.ModuleMissingException;
import ch.datatrans.payment.exception.TechnicalException;
import ch.datatrans.payment.i5_2;
import ch.datatrans.payment.k7_2;
import ch.datatrans.payment.ld_2;
import ch.datatrans.payment.lg;
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod;
import ch.datatrans.payment.t6;
import ch.datatrans.payment.td_2;

import com.klarna.mobile.sdk.api.payments.KlarnaPaymentsSDKError;

import functions.Function0;
import functions.Function1;

public final class KlarnaErrorInvoker implements Function0 {

    /**
     * Untyped so one class can hold any of the pairs; a pair that does not match the kind fails
     * with ClassCastException only when invoke runs, not at construction.
     */
    public final Object target;
    public final Object source;
    public final int kind;

    public KlarnaErrorInvoker(int kind, Object target, Object source) {
        this.target = target;
        this.source = source;
        this.kind = kind;
    }

    /**
     * Kind 0 goes through this helper, which casts source to KlarnaPaymentsSDKError before passing
     * it with the t6 target.
     */
    private Object resolveKlarnaError() {
        return t6.a(
                (t6) target, (KlarnaPaymentsSDKError) source);
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return resolveKlarnaError();
            case 1:
                return C7.a((C7) target, (H) source);
            case 2:
                return D4.a((D4) target, (Function0) source);
            case 3:
                return E9.a((E9) target, (SavedPaymentMethod) source);
            // Kinds 4 and 5 both call Jc.a; the cast of source to Function0 or TechnicalException
            // selects the overload, and the same holds for N5 in kinds 8–9 and i5_2 in kinds
            // 11–13.
            case 4:
                return Jc.a(
                        (Jc) target, (Function0) source);
            case 5:
                return Jc.a(
                        (Jc) target, (TechnicalException) source);
            case 6:
                return Ka.a((Ka) target, (Exception) source);
            case 7:
                return M2.a((M2) target, (Function1) source);
            case 8:
                return N5.a((N5) target, (Exception) source);
            case 9:
                return N5.a((N5) target, (ModuleMissingException) source);
            case 10:
                return Q9.a((Q9) target, (lg) source);
            case 11:
                return i5_2.a((i5_2) target, (Exception) source);
            case 12:
                return i5_2.a((i5_2) target, (GooglePayTransactionException) source);
            case 13:
                return i5_2.a((i5_2) target, (Function1) source);
            case 14:
                return k7_2.a((k7_2) target, (String) source);
            case 15:
                return ld_2.a((ld_2) target, (String) source);
            // Kind 16 and any value outside 0–15 reach this branch.
            default:
                return td_2.a(
                        (td_2) target, (AuthorizationException) source);
        }
    }
}
