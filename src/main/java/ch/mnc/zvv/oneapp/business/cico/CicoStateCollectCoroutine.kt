package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.helpers.showSnackbar
import checkin.ConstantReason
import checkin.NotReadyStatus
import checkin.QuarantineStatus
import checkin.TrackingIdleStatus
import core.AppContext
import kotlinx.coroutines.flow.collectLatest

private suspend fun CicoHost.`CicoStateCollectCoroutine`() {
  cicoService.stateManager.checkinStatus.collectLatest {
    // Uses the flow's current value, not the emitted one
    val status = cicoService.stateManager.checkinStatus.value

    // As an expression this when must cover every status type, null included.
    val messageId = when (status) {
      is ConstantReason -> status.messageResId()
      is QuarantineStatus -> status.messageResId()
      is NotReadyStatus, is TrackingIdleStatus, null -> null
    }

    // Only ConstantReason and QuarantineStatus produce a snackbar.
    messageId?.let { AppContext.get().getString(it).showSnackbar() }
  }
}
