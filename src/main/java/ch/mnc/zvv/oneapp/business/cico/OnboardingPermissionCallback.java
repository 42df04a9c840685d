/*
 * Function1 for the onboarding activity whose action code picks the reaction. Action 0 takes an
 * Integer and hands a new OnboardingResultLambda for the activity to a0_2.x. Any other action
 * takes a PaymentMethod and hands over a lambda that runs OnboardingRequirementsLambda.
 */
package ch.mnc.zvv.oneapp.business.cico;

import ch.mnc.zvv.oneapp.models.PaymentMethod;
import functions.Function1;
import stdlib.Unit;

public final class OnboardingPermissionCallback implements Function1 {
    public final int action;
    public final OnboardingCicoActivity activity;

    public OnboardingPermissionCallback(final OnboardingCicoActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.action) {
            case 0: {
                ((Integer)o).intValue();
                // The Integer is only unboxed; an argument of another type throws
                // ClassCastException before anything is launched.
                final CicoActivityLauncher launcher = CicoActivityLauncher.INSTANCE;
                kotlinx.coroutines.a0_2.x(androidx.lifecycle.o1_2.k(this.activity), null, null, new OnboardingResultLambda(this.activity, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                // A value that is not a PaymentMethod throws ClassCastException here, while null
                // passes the cast.
                final PaymentMethod paymentMethod = (PaymentMethod)o;
                final OnboardingCicoActivity onboardingActivity = this.activity;
                kotlinx.coroutines.a0_2.x(androidx.lifecycle.o1_2.k(onboardingActivity), null, null, (scope, continuation) -> new OnboardingRequirementsLambda(onboardingActivity).invoke(continuation), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
