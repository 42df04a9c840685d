/*
 * Loads kickback history and shows it as a lazily composed list in the activity's compose view,
 * with the progress indicator shown before the load and dismissed afterwards.
 */
package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import app.databinding.ComposeBinding
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.models.KickbackInfo
import kotlinx.coroutines.withContext

internal suspend fun ZVVBonusHistoryActivity.loadKickbackEvents() {
    withContext(getDefaultContext()) {
        showProgress()
    }

    val kickbackInfo: KickbackInfo? = viewModel.loadKickbackInfo()
    // Missing info yields an empty list, so the view still renders, just with no rows.
    val kickbackEvents = kickbackInfo?.events ?: listOf()

    // A null binding skips setting content; progress is still dismissed afterwards.
    val composeView = (binding as ComposeBinding?)?.composeView

    composeView?.setContent {
        LazyColumn(modifier = Modifier) {
            // Keys must be unique across events, since LazyColumn rejects duplicate keys.
            items(kickbackEvents, key = { it.getKey() }) {
                KickbackEventItem(event = it)
            }
        }
    }

    withContext(getDefaultContext()) {
        dismissProgress()
    }
}
