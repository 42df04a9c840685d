package ch.mnc.zvv.oneapp.business.cico

/**
 * Emits the current cico state into [eventFlow].
 */
suspend fun CicoViewModel2.emitCicoState() {
    // The state is loaded again on every call before it is emitted.
    eventFlow.emit(cicoService.cicoState.refreshState())
}
