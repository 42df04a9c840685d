/*
 * No-argument callback on an OrderBaseActivity. caseId 0 launches a StopsRefresher coroutine in
 * the scope that o1_2.k gives for the activity, and any other caseId calls reload directly.
 */
package ch.mnc.zvv.oneapp.business.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int caseId;
    public final OrderBaseActivity viewModel;

    public ViewModelAction(OrderBaseActivity orderBaseActivity, int i) {
        this.caseId = i;
        this.viewModel = orderBaseActivity;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                OrderBaseActivity orderBaseActivity = this.viewModel;
                // This returns at once and leaves the refresh to the launched coroutine, unlike
                // the reload branch, which does its work inside the call.
                kotlinx.coroutines.a0_2.x(androidx.lifecycle.o1_2.k(orderBaseActivity), null, null, new StopsRefresher(orderBaseActivity, null), 3);
                break;
            default:
                OrderBaseActivity orderBaseActivity2 = this.viewModel;
                orderBaseActivity2.reload();
                break;
        }
        return Unit.INSTANCE;
    }
}
