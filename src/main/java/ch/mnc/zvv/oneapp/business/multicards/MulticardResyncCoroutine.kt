/*
 * Coroutine body that awaits the view model's resync and only then dismisses the fragment's
 * progress dialog, so the dialog stays up for the whole resync.
 */
package ch.mnc.zvv.oneapp.business.multicards

import dialogs.DialogUtils.dismissDialog
import kotlinx.coroutines.CoroutineScope

internal class MulticardResyncCoroutine(private val fragment: MulticardDetailFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        viewModel.resync()
        dismissDialog(fragment.progressDialog)

    }


}
