package ch.mnc.zvv.oneapp.extensions;

import ch.mnc.zvv.oneapp.compose.components.PaymentMethodLogoKt;
import ch.mnc.zvv.oneapp.models.PaymentMethod;

public final class PaymentStyleComposable implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PaymentMethod.Style style;

    public PaymentStyleComposable(PaymentMethod.Style style) {
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Drawing is skipped only when the low two bits of the second argument equal 2 and
        // the composer is skipping. drawLogo is always passed 0 as its flags.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            PaymentMethodLogoKt.drawLogo(this.style, composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
