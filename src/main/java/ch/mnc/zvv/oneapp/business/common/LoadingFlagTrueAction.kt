/*
 * Marks the view model's stop search as in progress by setting searching to true.
 */
package ch.mnc.zvv.oneapp.business.common

internal class LoadingFlagTrueAction(private val viewModel: HafasStopSearchViewModel) {
    fun run() {
        viewModel.searching.value = true
    }
}
