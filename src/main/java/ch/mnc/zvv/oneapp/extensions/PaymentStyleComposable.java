package ch.mnc.zvv.oneapp.extensions;

import ch.mnc.zvv.oneapp.compose.components.PaymentMethodLogo;
import ch.mnc.zvv.oneapp.models.PaymentMethod;

public final class PaymentStyleComposable implements ib.n_2 {
    public final PaymentMethod.Style style;

    public PaymentStyleComposable(PaymentMethod.Style style) {
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        // Drawing is skipped only when the low two bits of the second argument equal 2 and
        // composer.z() holds. drawLogo is always passed 0 as its flags.
        if ((((Number) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.u_2) composer).z()) {
            ((androidx.compose.runtime.u_2) composer).Q();
        } else {
            PaymentMethodLogo.drawLogo(this.style, composer, 0);
        }
        return va.b0_2.a;
    }
}
