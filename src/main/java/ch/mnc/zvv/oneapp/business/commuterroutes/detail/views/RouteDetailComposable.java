/*
 * Composable body bound to a detail view model and one commuter route. Kind 0 draws the date
 * navigation bar and any other kind draws the route summary row, both from RouteDetailComposables
 * with the same view model and route. The incoming changed integer is unboxed and ignored, and a
 * mask derived from 1 is forwarded. The kind comes from the last constructor argument; the one
 * before it is not kept.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel;
import ch.mnc.zvv.oneapp.models.CommuterRoute;

import va.b0_2;

public final class RouteDetailComposable implements ib.n_2 {
    public final int kind;
    public final CommuterRouteDetailViewModel viewModel;
    public final CommuterRoute route;

    public RouteDetailComposable(CommuterRouteDetailViewModel commuterRouteDetailViewModel, CommuterRoute commuterRoute, int i, int i2) {
        this.kind = i2;
        this.viewModel = commuterRouteDetailViewModel;
        this.route = commuterRoute;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                RouteDetailComposables.DateNavigationBar(this.viewModel, this.route, composer, changed);
                break;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                RouteDetailComposables.RouteSummaryRow(this.viewModel, this.route, composer, changed2);
                break;
        }
        return b0_2.a;
    }
}
