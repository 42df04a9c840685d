/*
 * Shows a snackbar each time the check-in service's not-ready reason emits, but only when that
 * reason carries a message resource.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.helpers.showSnackbar
import checkin.ConstantReason
import checkin.NotReadyStatus
import checkin.QuarantineStatus
import checkin.TrackingIdleStatus
import app.ui.support.UiHelpers as AppContext
import kotlinx.coroutines.flow.collectLatest

private suspend fun CicoViewModel2.`CicoStateCollectCoroutine`() {
  cicoService.cicoState.notReadyReason.collectLatest {
    // Uses the flow's current value, not the emitted one
    val status = cicoService.cicoState.notReadyReason.value

    // Only ConstantReason and QuarantineStatus provide messageRes; any other status yields null,
    // so no snackbar appears.
    val messageId = when (status) {
      is ConstantReason -> status.messageRes
      is QuarantineStatus -> status.messageRes
      else -> null
    }

    messageId?.let { showSnackbar(AppContext.requireAppContext().getString(it)) }
  }
}
