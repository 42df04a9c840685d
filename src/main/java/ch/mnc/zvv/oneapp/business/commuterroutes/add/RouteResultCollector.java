/*
 * Turns values from the add route screen's flows into activity actions, with the mode fixed at
 * construction. Mode 0 takes an optional message, mode 1 a loading flag and any other mode the
 * finished CommuterRoute. Each branch acts at once without suspending and returns Unit.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add;

import android.app.Activity;
import android.content.Intent;

import ch.mnc.zvv.oneapp.business.BaseActivity;
import ch.mnc.zvv.oneapp.helpers.AppHelpers;
import ch.mnc.zvv.oneapp.models.CommuterRoute;
import kotlinx.coroutines.flow.FlowCollector;

public final class RouteResultCollector implements FlowCollector {
    public final int mode;
    public final AddCommuterRoutesActivity activity;

    public RouteResultCollector(AddCommuterRoutesActivity addCommuterRoutesActivity, int mode) {
        this.mode = mode;
        this.activity = addCommuterRoutesActivity;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.mode) {
            case 0:
                String message = (String) value;
                this.activity.dismissProgress();
                // A null message only ends the progress indicator and shows no snackbar.
                if (message != null) {
                    AppHelpers.showSnackbar(message);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // Unboxing: a null value here throws NullPointerException.
                boolean showLoading = (Boolean) value;
                BaseActivity baseActivity = this.activity;
                if (showLoading) {
                    baseActivity.showProgress();
                } else {
                    baseActivity.dismissProgress();
                }
                return kotlin.Unit.INSTANCE;
            default:
                CommuterRoute commuterRoute = (CommuterRoute) value;
                Intent resultIntent = new Intent();
                resultIntent.putExtra("commuter_route_result", commuterRoute);
                Activity resultActivity = this.activity;
                // -1 is Activity.RESULT_OK. The caller finds the route under the extra key
                // commuter_route_result, and finish closes this screen right after.
                resultActivity.setResult(-1, resultIntent);
                resultActivity.finish();
                return kotlin.Unit.INSTANCE;
        }
    }
}
