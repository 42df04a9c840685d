/*
 * Represents the Apple Pay entry in the payment method list as a fixed item: the superclass is
 * built in EDITION mode with no payment data, and the title and style are captured once in the
 * constructor.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.app.Application;

import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.PaymentMethod;

public final class ApplePayMethodState extends PaymentMethodItemViewModel {

    public final String applePayName;
    public final PaymentMethod.Style paymentStyle;

    public ApplePayMethodState(Application application) {
        super(application, null, null, false, false, PaymentMethodItemMode.EDITION, true, false, null, false);

        // Both getters below only return these two fields, so each value stays fixed for the life
        // of the item.
        this.paymentStyle = PaymentMethod.Companion.getApplePayStyle();
        this.applePayName = androidx.glance.appwidget.protobuf.m0_2.i(R.string.settings_payment_method_name_apple_pay, "getString(...)");
    }

    @Override
    public final String getTitleText() {
        return this.applePayName;
    }

    @Override
    public final PaymentMethod.Style getStyle() {
        return this.paymentStyle;
    }
}
