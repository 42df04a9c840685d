/*
 * Shows service incidents as cards in one section. IncidentList stacks them with dividers, and
 * each card shows the title, an optional valid-from date in a localised format, and an info button
 * that opens the incident's link.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import cards.ContentCard
import ch.mnc.zvv.oneapp.extensions.openInBrowser
import ch.mnc.zvv.oneapp.extensions.toDateTimeFormatter
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.StatusIncident
import java.util.ArrayList
import widgets.ContentSection

@Composable
fun IncidentList(incidents: ArrayList<StatusIncident>) {
    ContentSection(false) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A divider goes before every item except the first, so the dividers sit only between
            // cards.
            incidents.forEachIndexed { i, item ->
                if (i > 0) HorizontalDivider()
                DevaluationDateItem(item)
            }
        }
    }
}

@Composable
fun DevaluationDateItem(item: StatusIncident) {
    val context = LocalContext.current
    // The date pattern comes from a string resource, so its format follows the app's locale.
    val formatter = stringResource(R.string.multicard_devaluation_date_format).toDateTimeFormatter()

    ContentCard {
        ListItem(
            headlineContent = { Text(item.title) },
            supportingContent = {
                item.validFrom?.let {
                    // No supporting text is shown when validFrom is null.
                    Text(formatter.format(it))
                }
            },
            trailingContent = {
                IconButton(onClick = { item.url?.openInBrowser(context) }) {
                    Icon(Icons.Outlined.Info, contentDescription = "Info")
                }
            },
        )
    }
}
