/*
 * Turns the commuter-route editor into an activity-result contract: the input route travels as the
 * "BUNDLE_ROUTE" extra, and the activity's reply becomes Cancelled or Ok.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import ch.mnc.zvv.oneapp.business.abos.BundleExtras
import ch.mnc.zvv.oneapp.models.CommuterRoute
import androidx.activity.result.contract.ActivityResultContract as b_2

/**
 * Starts the [AddCommuterRoutesActivity] for a [CommuterRoute] and returns the route it delivers.
 */
class AddRouteResultContract : b_2<CommuterRoute, AddCommuterRoutesContract.Result>() {
    override fun createIntent(context: Context, input: CommuterRoute): Intent {
        return Intent(context, AddCommuterRoutesActivity::class.java).apply {
            putExtra("BUNDLE_ROUTE", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): AddCommuterRoutesContract.Result {
        // Any result code other than RESULT_OK, or a null intent, yields Cancelled without reading
        // any extras.
        return if (resultCode != Activity.RESULT_OK || intent == null) {
            AddCommuterRoutesContract.Result.Cancelled
        } else {
            // Below API 33 the route is read straight from the "commuter_route_result" extra,
            // otherwise through BundleExtras; Ok can still carry null, e.g. when the older path
            // finds no extra.
            val result =
                    (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra<CommuterRoute>("commuter_route_result")
                    else BundleExtras.getCommuterRouteResult(intent)) as CommuterRoute?
            AddCommuterRoutesContract.Result.Ok(result)
        }
    }
}
