/*
 * Click listener for the onboarding activity whose action code chooses the response: 0 launches
 * OnboardingOpenUrlLambda in the activity's lifecycle scope, 1 shows a
 * PaymentMethodOptionsFragment, 2 opens the system location settings, 3 starts phone-number
 * registration, and any other code submits. Submitting either finishes the activity at once or
 * starts a check-in with the saved payment alias and finishes when that check-in calls back.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.content.Intent;
import android.view.View;

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod;
import ch.mnc.zvv.oneapp.business.cico.services.CicoService;
import ch.mnc.zvv.oneapp.business.common.PaymentMethodOptionsFragment;
import ch.mnc.zvv.oneapp.models.PaymentMethod;
import kotlin.Lazy;

public final class AccountStatusContinuation implements View.OnClickListener {
    /**
     * Fixed at construction, so one listener instance serves one button; every value outside 0 to
     * 3 takes the submit path.
     */
    public final int action;
    public final OnboardingCicoActivity activity;

    public AccountStatusContinuation(final OnboardingCicoActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final CicoActivityLauncher launcher = CicoActivityLauncher.INSTANCE;
                final OnboardingCicoActivity onboardingActivity = this.activity;
                // Launching in lifecycleScope ties the coroutine to the activity, so it is
                // cancelled when the activity is destroyed.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(onboardingActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new OnboardingOpenUrlLambda(onboardingActivity).invoke(continuation));
                break;
            }
            case 1: {
                final CicoActivityLauncher launcher = CicoActivityLauncher.INSTANCE;
                final OnboardingCicoActivity onboardingActivity = this.activity;
                final PaymentMethodOptionsFragment paymentMethodOptionsFragment = new PaymentMethodOptionsFragment(null, true, true);
                paymentMethodOptionsFragment.show(onboardingActivity.getSupportFragmentManager(), paymentMethodOptionsFragment.getTag());
                break;
            }
            case 2: {
                final CicoActivityLauncher launcher = CicoActivityLauncher.INSTANCE;
                // This action string names the platform's location source settings screen.
                this.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                break;
            }
            case 3: {
                final CicoActivityLauncher launcher = CicoActivityLauncher.INSTANCE;
                launcher.startRegisterPhoneNumber(this.activity);
                break;
            }
            default: {
                final CicoActivityLauncher launcher = CicoActivityLauncher.INSTANCE;
                final OnboardingCicoActivity onboardingActivity = this.activity;
                // Recorded before any branching, so the flag is true even when no check-in can
                // start.
                onboardingActivity.getViewModel().submitted.set(Boolean.TRUE);
                // When getZalririxConfigured is true the activity simply closes; otherwise a
                // check-in needs a payment method that carries an alias.
                if (!onboardingActivity.getZalririxConfigured()) {
                    final PaymentMethod paymentMethod = (PaymentMethod)onboardingActivity.getViewModel().getPaymentMethod().get();
                    // A missing payment method or a missing alias ends the click after the
                    // submitted flag is set, and the activity stays open.
                    if (paymentMethod != null) {
                        final SavedPaymentMethod aliasPaymentMethod = paymentMethod.getAliasPaymentMethod();
                        if (aliasPaymentMethod != null) {
                            final CicoService cicoService = (CicoService)((Lazy)onboardingActivity.getViewModel().getCicoService()).getValue();
                            // Finishing is deferred to this callback, so the activity stays open
                            // until startCheckIn invokes it.
                            final kotlin.jvm.functions.Function0<kotlin.Unit> callback = () -> { onboardingActivity.finish(); return kotlin.Unit.INSTANCE; };
                            cicoService.getCicoState().startCheckIn(aliasPaymentMethod, callback);
                            break;
                        }
                        break;
                    }
                }
                else {
                    onboardingActivity.finish();
                    break;
                }
                break;
            }
        }
    }
}
