/*
 * Tells observers of the view model's multicard observable about a change, after switching to the
 * default coroutine context.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import kotlinx.coroutines.withContext

internal suspend fun MulticardViewModel.notifyDataChanged() {
    withContext(getDefaultContext()) {
        multicardObservable.notifyChange()
    }
}
