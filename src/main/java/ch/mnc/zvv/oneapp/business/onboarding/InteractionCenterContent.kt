/*
 * Builds the interaction centre's list of groups as Compose UI. InteractionCenterContent unwraps
 * the group view models into their settings groups and hands them, with a remembered tap callback,
 * to InteractionCenterGroup, which draws one clickable row per group.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.models.Settings

/**
 * Returns a composable lambda instead of being composable itself, so the result can be passed to
 * setContent; a null items list throws a NullPointerException when the lambda runs. Type 1 sends
 * taps to the callback's group branch, and remember keeps one callback per activity across
 * recompositions.
 */
fun InteractionCenterContent(items: List<InteractionCenterGroupViewModel>?, activity: InteractionCenterActivity): @Composable () -> Unit = {
    val groups = items!!.map { it.interactionCenterGroup }

    InteractionCenterGroup(groups, remember(activity) { InteractionCenterGroupCallback(activity, 1) })
}

/** The help centre's groups, one row each with its icon and name; a tap hands the group to onClick. */
@Composable
fun InteractionCenterGroup(groups: List<Settings.InteractionCenterGroup>, onClick: (Any?) -> Unit) {
    val context = LocalContext.current
    // verticalScroll composes every row at once, so the whole list is laid out even when it is off
    // screen.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        groups.forEach { group ->
            Row(
                Modifier.fillMaxWidth().clickable { onClick(group) }.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                group.getDrawable(context)?.let { Image(painterResource(it), contentDescription = null, modifier = Modifier.size(24.dp)) }
                Text(group.name, style = MaterialTheme.typography.bodyLarge)
            }
            HorizontalDivider()
        }
    }
}
