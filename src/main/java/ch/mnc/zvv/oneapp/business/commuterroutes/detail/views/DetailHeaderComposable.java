/*
 * Composable body bound to a commuter route detail view model. The kind, taken from the last
 * constructor argument, decides what a call draws: kind 0 draws the route dialogs and any other
 * kind draws the route detail screen. The Composer is used as given, while the changed integer is
 * unboxed and discarded, and a mask built from 1 is passed on. The middle constructor argument is
 * not kept.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel;

import dialogs.DialogUtils;

import va.b0_2;

public final class DetailHeaderComposable implements ib.n_2 {
    public final int kind;
    public final CommuterRouteDetailViewModel viewModel;

    public DetailHeaderComposable(CommuterRouteDetailViewModel commuterRouteDetailViewModel, int i, int i2) {
        this.kind = i2;
        this.viewModel = commuterRouteDetailViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                DialogUtils.RouteDialogs(this.viewModel, composer, changed);
                break;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                RouteDetailComposables.RouteDetailScreen(this.viewModel, composer, changed2);
                break;
        }
        return b0_2.a;
    }
}
