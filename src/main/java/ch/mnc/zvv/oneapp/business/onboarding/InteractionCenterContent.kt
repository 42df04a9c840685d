package ch.mnc.zvv.oneapp.business.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.InteractionCenterGroup

/**
 * items must not be null, because the !! throws. remember(activity) keeps one click callback per
 * activity across recompositions.
 */
fun InteractionCenterContent(items: List<InteractionCenterGroupViewModel>?, activity: InteractionCenterActivity): @Composable () -> Unit = {
    val groups = items!!.map { it.interactionCenterGroup }

    InteractionCenterGroup(groups, remember(activity) { InteractionCenterGroupCallback(activity, 1) })
}
