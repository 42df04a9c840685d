/*
 * Emits one Unit on the view model's refreshEvents flow per call.
 */
package ch.mnc.zvv.oneapp.business.common

class EmitStateContinuation(private val viewModel: StopSearchViewModel) {
    suspend fun invokeSuspend() {
        viewModel.refreshEvents.emit(Unit)
    }

}
