/*
 * Waits for a user session, then passes each emitted kickback value to setKickbacks.
 */
package ch.mnc.zvv.oneapp.business.profile

private suspend fun ProfileOverviewViewModel.collectKickbacks() {
    awaitUserSession()
    bonusService.value.kickbackFlow.collect { setKickbacks(it) }
}
