package ch.mnc.zvv.oneapp.business.cico;

import ch.mnc.zvv.oneapp.models.PaymentMethod;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Callback whose argument type depends on action. Action 0 expects an Integer and launches
 * OnboardingResultLambda. Any other value takes the saved alias and launches
 * OnboardingRequirementsLambda.
 */
public final class OnboardingPermissionCallback implements Function1<Object, Unit> {
    public final int action;
    public final OnboardingCicoActivity activity;

    public OnboardingPermissionCallback(final OnboardingCicoActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(final Object o) {
        switch (this.action) {
            case 0: {
                ((Integer)o).intValue();
                final CicoActivityLauncher launcher = OnboardingCicoActivity.Companion;
                kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, new OnboardingResultLambda(this.activity, null), 3, null);
                return Unit.INSTANCE;
            }
            default: {
                // The argument is the alias that was saved (a String); the requirements load again.
                final OnboardingCicoActivity onboardingActivity = this.activity;
                kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(onboardingActivity), null, null, new OnboardingRequirementsLambda(onboardingActivity, null), 3, null);
                return Unit.INSTANCE;
            }
        }
    }
}
