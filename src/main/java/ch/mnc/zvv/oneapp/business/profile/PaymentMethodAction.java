/*
 * Wraps one of two payment-method operations as a no-argument callback; invoking it only launches
 * a coroutine and returns Unit at once, so the caller never waits for the operation to finish.
 */
package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.extensions.ExtensionsKt;
import ch.mnc.zvv.oneapp.models.PaymentMethod;

/**
 * Mode 0 makes the method the selected one (SelectPaymentMethodCoroutine) in a scope taken
 * from the activity. Any other mode deletes it: PaymentMethodDeleteCoroutine in ExtensionsKt.appScope
 * with the default context.
 */
public final class PaymentMethodAction implements kotlin.jvm.functions.Function0 {
   /**
    * Only 0 is special; every other value, negative ones included, takes the delete branch.
    */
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
         PaymentMethod method = this.method;
         // Because lifecycleScope belongs to the activity, this selection is cancelled if the
         // activity is destroyed before it completes.
         kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SelectPaymentMethodCoroutineKt.selectPaymentMethodCoroutine(activity, method, continuation));
         break;
      }
      default:
         // The deletion object is built before launching, with the activity and method fixed at
         // this moment.
         PaymentMethodDeleteCoroutine deletion = new PaymentMethodDeleteCoroutine(this.activity, this.method);
         // The app-wide scope keeps the deletion running after the activity is gone, unlike the
         // selection branch.
         kotlinx.coroutines.BuildersKt.launch(ExtensionsKt.getAppScope(), ExtensionsKt.getDefaultContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> deletion.execute(continuation));
         break;
      }

      return kotlin.Unit.INSTANCE;
   }
}
