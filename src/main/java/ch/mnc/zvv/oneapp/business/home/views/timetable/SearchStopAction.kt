/*
 * A no-argument action that, by switchId, either opens the stop search for quick destination
 * selection or launches the wrapped launcher with Unit.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.activity.compose.ManagedActivityResultLauncher
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity

class SearchStopAction(
    private val launcher: ManagedActivityResultLauncher<Any?, *>,
    private val switchId: Int
) : () -> Unit {

    override fun invoke() {
        when (switchId) {
            // Only id 0 takes this path and casts the launcher to an Intent launcher; any other id
            // falls through to the else branch.
            0 -> SearchStopActivity.launch(
                launcher as androidx.activity.result.ActivityResultLauncher<android.content.Intent>,
                SearchRequestType.QUICK_SELECT_DESTINATION,
                null
            )

            else -> launcher.launch(Unit)
        }
    }
}
