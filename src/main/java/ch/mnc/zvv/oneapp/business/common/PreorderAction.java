/*
 * A no-argument callback over an OrderBaseActivity and a PreorderResponse. caseId 0 hands the
 * response straight to handlePreorder. Any other caseId dismisses the activity's dialog, then
 * starts a PreorderResponseHandler for the same response through launchWithProgress on the main
 * context, and hands the resulting job to trackJob.
 */
package ch.mnc.zvv.oneapp.business.common;

import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda2;
import ch.mnc.zvv.oneapp.extensions.ExtensionsKt;
import ch.mnc.zvv.oneapp.models.PreorderResponse;

import dialogs.DialogUtils;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class PreorderAction implements Function0 {
    public final int caseId;
    /**
     * Holds the activity itself, and both cases act on it.
     */
    public final OrderBaseActivity viewModel;
    public final PreorderResponse response;

    public PreorderAction(OrderBaseActivity orderBaseActivity, PreorderResponse preorderResponse, int i) {
        this.caseId = i;
        this.viewModel = orderBaseActivity;
        this.response = preorderResponse;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                viewModel.handlePreorder(response);
                break;
            default:
                OrderBaseActivity orderBaseActivity = this.viewModel;
                // The dialog is closed first, so it is gone before the handler coroutine starts
                // its work.
                DialogUtils.dismiss(orderBaseActivity.dialog);
                androidx.lifecycle.f0_2 k = androidx.lifecycle.o1_2.k(orderBaseActivity);
                CoroutineContext mainContext = ExtensionsKt.getMainContext();
                // The handler receives the same response that case 0 would pass to handlePreorder,
                // so both cases act on one PreorderResponse.
                PreorderResponseHandler preorderResponseHandler = new PreorderResponseHandler(orderBaseActivity, response, null);
                CicoActionLambda2 cicoActionLambda2 = new CicoActionLambda2(6);
                orderBaseActivity.trackJob(ExtensionsKt.launchWithProgress(k, null, preorderResponseHandler, cicoActionLambda2, mainContext, 1), null);
                break;
        }
        return Unit.INSTANCE;
    }
}
