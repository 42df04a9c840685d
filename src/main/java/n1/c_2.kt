package n1

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import text.TextFormatting
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.RequestType
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableStopsCard
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel2
import ch.mnc.zvv.oneapp.business.timetable.openTimetable
import ch.mnc.zvv.oneapp.models.Stop
import components.ContentCard
import kotlinx.coroutines.launch

/** The app's members of this R8 class; its other members are library calls (resolveViewModel, Size, requireNonNull). */
object c_2 {

    /** The colour (ARGB) of the modal chat view's drag handle: modalViewPullDownIndicatorColor's default, white. */
    @JvmField
    val c: Long = 0xFFFFFFFF

    /** The text with its BB tags turned into styles and links. */
    @JvmStatic
    @JvmOverloads
    fun X(text: CharSequence, context: Context, onLinkClick: ((String) -> Unit)? = null, mask: Int = 0): SpannableStringBuilder =
        TextFormatting.parseBbTagsWithDefaults(text, context, onLinkClick, mask)

    /** A small progress indicator while something loads, padded by the given amounts. */
    @Composable
    @JvmStatic
    fun K(modifier: Modifier, horizontal: Dp, vertical: Dp) {
        CircularProgressIndicator(modifier.padding(horizontal = horizontal, vertical = vertical).size(24.dp))
    }

    /** The timetable tab's from/to card: a picked from stop goes on to the to search, and a picked to stop opens the connections, as does the
     *  action button's quick destination pick (from the chosen or the current location). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun J(viewModel: TimetableViewModel2, composer: Composer, changed: Int, default: Int) {
        val card: @Composable () -> Unit = {
            val context = LocalContext.current
            val showTimetable: (Stop, Stop) -> Unit = { origin, destination -> context.openTimetable(origin, destination) }
            val openTimetableTo: (Any?) -> Unit = { stop ->
                if (stop != null) viewModel.viewModelScope.launch { viewModel.openTimetable(stop as Stop, showTimetable) }
            }
            val toLauncher = rememberLauncherForActivityResult(RequestType(1), openTimetableTo)
            val fromLauncher = rememberLauncherForActivityResult(RequestType(1)) { stop ->
                if (stop != null) viewModel.selectDestination(stop as Stop, showTimetable, toLauncher as ManagedActivityResultLauncher<Intent, ActivityResult>)
            }
            val actionLauncher = rememberLauncherForActivityResult(RequestType(1), openTimetableTo)
            val origin = viewModel.originStop.collectAsState().value
            ContentCard(Modifier.fillMaxWidth()) {
                TimetableStopsCard(origin?.name.orEmpty(), viewModel.locationUpdates.collectAsState(false), viewModel.isLoading.collectAsState(),
                    fromLauncher, viewModel.destinationStop.collectAsState(), toLauncher, actionLauncher)(this, currentComposer, 0)
            }
        }
        (card as (Composer, Int) -> Unit)(composer, changed)
    }
}
