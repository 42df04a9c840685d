package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.runtime.currentComposer
import app.databinding.ComposeBinding
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import kotlinx.coroutines.withContext

internal suspend fun ZVVBonusDetailsActivity.collectKickbackEvents() {
    withContext(getDefaultContext()) { showLoading() }

    // Only the first event with details is shown; null info is a load error. Loaded info without
    // such an event (no bonus yet) shows the balance, as the bonus overview does with no events.
    val kickbackInfo = viewModel.loadKickbackInfo()
    val kickbackEvent =
        kickbackInfo?.events?.firstOrNull { it.details != null }

    when (kickbackEvent != null) {
        true -> {
            // Without a ComposeBinding nothing is set, yet loading still hides.
            val composeBinding = binding as ComposeBinding?
            composeBinding?.composeView?.setContent { KickbackEventHost(kickbackEvent).invoke(currentComposer, 0) }
            withContext(getDefaultContext()) { hideLoading() }
        }

        false -> if (kickbackInfo != null) {
            (binding as ComposeBinding?)?.composeView?.setContent { KickbackBalanceCard(kickbackInfo) }
            withContext(getDefaultContext()) { hideLoading() }
        } else withContext(getDefaultContext()) { showLoadingError() }
    }
}
