package ch.mnc.zvv.oneapp.business.common

import android.app.Activity
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UsedPlace
import host.BottomSheetHost

class SearchStopResultHandler(val activity: SearchStopRefinedActivity, val kind: Int): (Any?) -> Unit {
    override operator fun invoke(data: Any?) {
        // Kind 0 expects a List<UsedPlace>, any other kind a single Stop; other data makes the cast
        // throw.
        when (kind) {
            0 -> {
                activity.viewModel.onRecentAndFavoritesChanged(data as List<UsedPlace>)
            }
            else -> {
                val stop = data as Stop
                activity.viewModel.setStopFavorite(stop, false)
                // The result is set before finish so the caller receives the stop and its request.
                activity.setResult(Activity.RESULT_OK, BottomSheetHost.intentOf("stop" to stop, "request" to activity.viewModel.requestType))
                activity.finish()
            }
        }
    }
}
