package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.extensions.ExtensionsKt;
import ch.mnc.zvv.oneapp.models.PaymentMethod;

/**
 * Starts a payment-method deletion. Mode 0 launches DeletePaymentMethodCoroutine2 in a scope taken
 * from the activity. Any other mode launches PaymentMethodDeleteCoroutine in ExtensionsKt.appScope
 * with the default context.
 */
public final class PaymentMethodAction implements kotlin.jvm.functions.Function0 {
   public final int mode;
   public final PaymentMethodsActivity activity;
   public final PaymentMethod method;

   public PaymentMethodAction(PaymentMethodsActivity activity, PaymentMethod method, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.method = method;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0: {
         PaymentMethodsActivity activity = this.activity;
         kotlinx.coroutines.a0_2.x(androidx.lifecycle.o1_2.k(activity), null, null, new DeletePaymentMethodCoroutine2(activity, this.method, null), 3);
         break;
      }
      default:
         kotlinx.coroutines.a0_2.x(ExtensionsKt.appScope, ExtensionsKt.getDefaultContext(), null, new PaymentMethodDeleteCoroutine(this.activity, this.method, null), 2);
         break;
      }

      return kotlin.Unit.INSTANCE;
   }
}
