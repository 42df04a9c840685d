/*
 * Row content for a button: the localized "show timetable" text, drawn in the theme's onPrimary
 * colour so it reads on a primary-coloured surface.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R

val ShowTimetableButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.commuter_route_show_timetable),
        color = MaterialTheme.colorScheme.onPrimary,
    )
}
