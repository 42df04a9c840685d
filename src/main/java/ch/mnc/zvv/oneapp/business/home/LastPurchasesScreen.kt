package ch.mnc.zvv.oneapp.business.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import ch.mnc.zvv.oneapp.business.abos.ActivityComposeLambda

/**
 * The recent purchases of [activity]: the shared screen content of case 17, which lists the
 * activity's products and hands each event to the activity.
 */
@Composable
fun LastPurchasesScreen(activity: LastPurchasesActivity) {
    val content = remember(activity) { ActivityComposeLambda(activity, 17) }
    content(currentComposer, 0)
}
