/*
 * Two activity-result listeners hand a chosen stop to MulticardDetailFragment.handleStopClick. One
 * unpacks the stop from a returned intent along with the "lokalnetz" extra. The other forwards a
 * non-null Stop result directly, with no local network.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import callbacks.ActivityResultListener
import ch.mnc.zvv.oneapp.business.map.BundleArgs
import ch.mnc.zvv.oneapp.models.Stop

/**
 * Passes the stop and local network from a successful activity result to the fragment.
 */
class StopResultCallback(
    private val fragment: MulticardDetailFragment
) : ActivityResultListener<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Results other than RESULT_OK, such as a cancel, are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data!!
            // Below API 33 the stop is read with the typed getParcelableExtra. From API 33 on,
            // BundleArgs.extractFromStop reads it. Either path may yield null, which is passed on
            // as is.
            val stop = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra<Stop>("from")
            } else {
                BundleArgs.extractFromStop(intent) as Stop?
            }

            fragment.handleStopClick(stop,intent.getStringExtra("lokalnetz"))
        }
    }
}

/**
 * Passes a selected stop, if any, to the fragment.
 */
class StopSelectedCallback(
    private val fragment: MulticardDetailFragment
) : ActivityResultListener<Stop?> {

    override fun onActivityResult(result: Stop?) {
        if (result != null) {
            fragment.handleStopClick(result, null)
        }
    }
}
