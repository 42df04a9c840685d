/*
 * Compose calls this body with a Composer and a changed-flag integer; it draws the commuter route
 * detail UI for a detail view model and a refund ticket view model. The variant, taken from the
 * last constructor argument, picks the renderer: 0 draws UiHelpers.CommuterRouteDetailContent, and
 * any other value draws CommuterRouteDetailScreen. Both paths discard the incoming integer after
 * unboxing it and pass on a fresh changed mask instead. The third constructor argument is not
 * stored.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.helpers2.UiHelpers;

import ch.mnc.zvv.oneapp.business.commuterroutes.detail.views.CommuterRouteDetailScreenKt;
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel;

import kotlin.Unit;

public final class DetailScreenComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final CommuterRouteDetailViewModel viewModel;
    public final RefundTicketViewModel tickets;

    public DetailScreenComposable(CommuterRouteDetailViewModel viewModel, RefundTicketViewModel tickets, int i, int i2) {
        this.variant = i2;
        this.viewModel = viewModel;
        this.tickets = tickets;
    }

    @Override
    public final Object invoke(Object o, Object obj) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) o;
                Integer num = (Integer) obj;
                num.intValue();
                // The mask passed on is built from the constant 1 through updateChangedFlags, not
                // from the caller's value.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                UiHelpers.CommuterRouteDetailContent(this.viewModel, this.tickets, composer, changed);
                break;
            default:
                Composer composer2 = (Composer) o;
                Integer num2 = (Integer) obj;
                num2.intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                CommuterRouteDetailScreenKt.CommuterRouteDetailScreen(this.viewModel, this.tickets, composer2, changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
