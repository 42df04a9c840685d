/*
 * Result callback for the activation activity, chosen by kind; the invoke argument is never read.
 * Kind 0 starts resetRefillStateCoroutine through launchWithProgress on the activity's lifecycle
 * scope and passes along a kind-1 handler for the same activity and info as its Function1. Any
 * other kind refreshes the activity and then, from a stored preference and the validity of the
 * info, either starts an alias-payment check or finishes the activity.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import ch.mnc.zvv.oneapp.extensions.CoroutineExtensions;
import ch.mnc.zvv.oneapp.extensions.ExtensionsKt;
import ch.mnc.zvv.oneapp.helpers.BooleanPreference;
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo;

public final class ActivationResultHandler implements Function1<Object, Unit> {
    public final int kind;
    public final HalftaxPlusActivationActivity activity;
    public final HtaPlusBalanceInfo info;

    public ActivationResultHandler(final HalftaxPlusActivationActivity halftaxPlusActivationActivity, HtaPlusBalanceInfo htaPlusBalanceInfo, int i) {
        this.kind = i;
        this.activity = halftaxPlusActivationActivity;
        this.info = htaPlusBalanceInfo;
    }

    @Override
    public final Unit invoke(Object obj) {
        HalftaxPlusActivationActivity halftaxPlusActivationActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The new handler reuses this.info, so the follow-up sees the info captured when
                // this handler was built.
                ExtensionsKt.launchWithProgress(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(halftaxPlusActivationActivity),  null, (Function2) (scope, c) -> ResetRefillStateCoroutineKt.resetRefillStateCoroutine(halftaxPlusActivationActivity, (Continuation) c), new ActivationResultHandler( halftaxPlusActivationActivity, info, 1), CoroutineExtensions.exceptionHandler(),  null);
                break;
            default:
                // In every kind-1 call, refreshState runs before the preference is read.
                halftaxPlusActivationActivity.refreshState();
                BooleanPreference zalririxConfiguredPref = halftaxPlusActivationActivity.zalririxConfiguredPref;
                // properties[0] must stay paired with zalririxConfiguredPref and properties[1] with
                // askHtaLaterPref.
                KProperty[] properties = HalftaxPlusActivationActivity.properties;
                if (zalririxConfiguredPref.getValue(halftaxPlusActivationActivity, properties[0])) {
                    // Example: with the preference true and validity VALID,
                    // checkAliasPaymentCoroutine starts and the activity stays open. With the
                    // preference true and any other validity, askHtaLaterPref is set and the
                    // activity finishes. With the preference false, the activity just finishes.
                    if (info.getValidity() == HtaPlusBalanceInfo.Validity.VALID) {
                        // lifecycleScope ties the check to the activity, so it is cancelled when
                        // the activity is destroyed.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(halftaxPlusActivationActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, c) -> CheckAliasPaymentCoroutineKt.checkAliasPaymentCoroutine(halftaxPlusActivationActivity, (Continuation) c));
                    } else {
                        halftaxPlusActivationActivity.setAskHtaLaterPref(true);
                        halftaxPlusActivationActivity.finish();
                    }
                } else {
                    halftaxPlusActivationActivity.finish();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
