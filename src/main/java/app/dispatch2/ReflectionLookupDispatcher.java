/*
 * Puts thirty parameterless lookups under one class, and kind picks which one runs. Most return
 * the result of a static method on M7, r4_2 or an SDK domain or HTTP class. Kinds 26 and 27 use
 * reflection to find SQLite session methods. Both reflective paths catch every Throwable and
 * return null, so a caller sees null rather than an exception when a lookup fails.
 */
package app.dispatch2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import ch.datatrans.payment.M7;
import ch.datatrans.payment.r4_2;

import com.zalririx.sdk.api.domains.journey.SoldTicket;
import com.zalririx.sdk.api.domains.user.ClassLevel;
import com.zalririx.sdk.api.domains.user.TicketSettings;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus;
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType;
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileRest;
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle;
import com.zalririx.sdk.api.http.TokenAndHeaders;
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft;

import functions.Function0;

import java.lang.reflect.Method;

public final class ReflectionLookupDispatcher implements Function0 {
    public final int kind;

    public ReflectionLookupDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 map to M7.f, e, b, d and c in that order. Kinds 6 to 25, and 28 onward,
        // call static methods on SDK types, with kinds 9 to 17 covering one payment-method draft
        // subtype each.
        switch (this.kind) {
            case 0:
                return M7.f();
            case 1:
                return M7.e();
            case 2:
                return M7.b();
            case 3:
                return M7.d();
            case 4:
                return M7.c();
            case 5:
                return r4_2.b();
            case 6:
                return SoldTicket.a();
            case 7:
                return ClassLevel.a();
            case 8:
                return TicketSettings.a();
            case 9:
                return PaymentMethodDraft.AmericanExpress.a();
            case 10:
                return PaymentMethodDraft.Bancontact.a();
            case 11:
                return PaymentMethodDraft.ChinaUnionPay.a();
            case 12:
                return PaymentMethodDraft.Dankort.a();
            case 13:
                return PaymentMethodDraft.Jcb.a();
            case 14:
                return PaymentMethodDraft.MasterCard.a();
            case 15:
                return PaymentMethodDraft.PayPal.a();
            case 16:
                return PaymentMethodDraft.Reka.a();
            case 17:
                return PaymentMethodDraft.Visa.a();
            case 18:
                return PaymentMethodStatus.a();
            case 19:
                return PaymentMethodType.a();
            case 20:
                return PaymentProfileRest.a();
            case 21:
                return PaymentProfileRest.b();
            case 22:
                return PaymentProfileRest.c();
            case 23:
                return PaymentProfileRest.d();
            case 24:
                return OpenIdConnectAuthorizationStyle.a();
            case 25:
                return TokenAndHeaders.a();
            case 26:
                // The catch returns this holder, which is always null, so any failure of the
                // lookup yields null.
                Method declaredMethod = null;
                try {
                    // getThreadSession takes no parameters, hence the empty Class array. If the
                    // method is absent or cannot be reached, getDeclaredMethod throws and the
                    // catch returns null.
                    Method threadSession = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    // setAccessible lets later invoke calls reach the non-public method. If it is
                    // refused, the thrown error is also caught and null is returned.
                    threadSession.setAccessible(true);
                    return threadSession;
                } catch (Throwable ignored) {
                    return declaredMethod;
                }
            case 27:
                try {
                    // When the lazy value holds null, no further lookup is attempted and null is
                    // returned.
                    Method method = (Method) ((core.Lazy) sqlite.SQLiteReflection.threadSessionMethod).getValue();
                    if (method != null) {
                        // The beginTransaction lookup runs on the class returned by the session
                        // method, not on SQLiteDatabase. A null return type ends in null as well.
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            // The parameter list must match exactly: int,
                            // SQLiteTransactionListener, int, CancellationSignal. A mismatch
                            // throws NoSuchMethodException, which the catch turns into null.
                            return returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        }
                        return null;
                    }
                    return null;
                } catch (Throwable ignored) {
                    return null;
                }
            case 28:
                return TravellerDraft.a();
            // Kind 29, and any value outside 0 to 28, returns TravellerDraft.User.a().
            default:
                return TravellerDraft.User.a();
        }
    }
}
