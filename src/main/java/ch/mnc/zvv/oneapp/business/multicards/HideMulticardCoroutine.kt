/*
 * Flags the sheet's multicard hidden in place, then persists it through the repository of a
 * freshly built view model.
 */
package ch.mnc.zvv.oneapp.business.multicards

class HideMulticardCoroutine (
    private val sheet: MulticardSubmenuSheet
) {
    suspend fun run() {
        val viewModel = MulticardAppViewModel(sheet.requireActivity().application)
        val multicard = sheet.multicard
        multicard.isHidden = true
        viewModel.multicardRepository.updateMulticard(multicard)
    }
}
