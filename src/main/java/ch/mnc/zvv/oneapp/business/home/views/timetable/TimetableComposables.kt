package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R

/** The fixed composable contents of the timetable tab. */
object TimetableComposables {
    /** The icon of the button that opens the chosen stop on the trip map (TimetableMap); the button gives its description. */
    @JvmField
    val openMapIcon: @Composable () -> Unit = { Icon(Icons.Filled.LocationOn, null) }

    /** The icon of the from/to card's action button (TimetableStopsCard). */
    @JvmField
    val actionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Place, stringResource(R.string.home_timetable_quick_destination_accessibility)) }
}
