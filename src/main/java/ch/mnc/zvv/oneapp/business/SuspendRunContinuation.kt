/*
 * BaseViewModel extension that suspends while loadTravellerState runs.
 */
package ch.mnc.zvv.oneapp.business

internal suspend fun BaseViewModel.SuspendRunContinuation() {
    loadTravellerState()
}
