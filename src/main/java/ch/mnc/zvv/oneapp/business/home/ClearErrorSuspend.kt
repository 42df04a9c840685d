/*
 * Clears the view model's trip update text, then calls the optional success callback.
 */
package ch.mnc.zvv.oneapp.business.home

class ClearErrorSuspend(
	private val viewModel: HomeViewModel,
	private val onSuccess: (() -> Unit)?
) {
	operator fun invoke() {
		viewModel.tripUpdates.value = null
		onSuccess?.invoke()
	}
}
