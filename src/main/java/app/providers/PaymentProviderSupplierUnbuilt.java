/*
 * Kinds of PaymentProviderSupplier that no caller builds (nothing constructs the class; the check-in
 * SDK's R8-merged payment-method suppliers and class-initialising reads). The lines stand here
 * unchanged, out of the build.
 */
package app.providers;

import androidx.compose.runtime.y_2;
import androidx.fragment.app.i0_2;
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2;
import ch.mnc.zvv.oneapp.business.home.HomeDrawerView;
import com.zalririx.sdk.internal.domains.user.payment.methods.AmericanExpressPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.ApplePayPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.BancontactPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.ByjunoPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.ChinaUnionPayPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.DankortPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.EasyPayPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.GooglePayPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.JcbPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.KlarnaPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.MasterCardPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.MobilePayPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.PayPalPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.PostFinancePaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.RekaPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.SepaLastschriftPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.TwintPaymentMethodRest;
import com.zalririx.sdk.internal.domains.user.payment.methods.VisaPaymentMethodRest;
import com.zalririx.sdk.internal.services.beout.BeOutHttpAdapterImpl$BeOutStatusRest;
import reflection.KProperty;

/**
 * Hands back one object per call to invoke, picked by the integer in $r8$classId; the class and
 * its method are package-private, so only code in app.providers can reach them.
 */
final class PaymentProviderSupplierUnbuilt {
    /**
     * Read afresh on every call to invoke, so an instance keeps taking the same branch until this
     * field changes.
     */
    private int $r8$classId;

    /**
     * Ids with a case each return the result of one static call, except 18, which always throws,
     * and 24 and 26, which build a handler after a class-initializing read.
     */
    Object invoke() {
        switch ($r8$classId) {
            // Ids 0 through 17 follow the payment method classes in alphabetical order, from
            // AmericanExpress to Visa, so inserting a class into this run would shift every later
            // id by one.
            case 0:
                return AmericanExpressPaymentMethodRest.a();
            case 1:
                return ApplePayPaymentMethodRest.a();
            case 2:
                return BancontactPaymentMethodRest.a();
            case 3:
                return ByjunoPaymentMethodRest.a();
            case 4:
                return ChinaUnionPayPaymentMethodRest.a();
            case 5:
                return DankortPaymentMethodRest.a();
            case 6:
                return EasyPayPaymentMethodRest.a();
            case 7:
                return GooglePayPaymentMethodRest.a();
            case 8:
                return JcbPaymentMethodRest.a();
            case 9:
                return KlarnaPaymentMethodRest.a();
            case 10:
                return MasterCardPaymentMethodRest.a();
            case 11:
                return MobilePayPaymentMethodRest.a();
            case 12:
                return PayPalPaymentMethodRest.a();
            case 13:
                return PostFinancePaymentMethodRest.a();
            case 14:
                return RekaPaymentMethodRest.a();
            case 15:
                return SepaLastschriftPaymentMethodRest.a();
            case 16:
                return TwintPaymentMethodRest.a();
            case 17:
                return VisaPaymentMethodRest.a();
            case 18:
                // Id 18 must never be invoked: it reports the message and then always throws i0_2.
                y_2.d("Unexpected call to default provider");
                throw new i0_2();
            // Ids 19 and 20 have no case, so they skip this branch and reach the exception after
            // the switch.
            case 21:
                return BeOutHttpAdapterImpl$BeOutStatusRest.a();
            case 24:
                // Reading this static field forces CicoViewModel2 to initialize before the handler
                // is created.
                KProperty[] kPropertyArr = CicoViewModel2.$$delegatedProperties;
                // Cases 24 and 26 build the handler the same way and differ only in which class
                // they make sure is initialized first.
                return AppHelpers.createMainHandler();
            case 26:
                // Reading the field makes sure HomeDrawerView is initialized.
                int i = HomeDrawerView.$r8$clinit;
                return AppHelpers.createMainHandler();
            case 27:
                // Same class-initializing read as in case 26, but this id returns Unit instead of
                // a handler.
                int i2 = HomeDrawerView.$r8$clinit;
                return unit;
        }
        // Any id without a case ends here, such as 19, 20, 22, 23, 25, a negative id or one above
        // 27; id 25, for example, gives the message "Unexpected class id 25".
        throw new IllegalStateException("Unexpected class id " + $r8$classId);
    }
}
