/*
 * Stores the view model's current multicard through the view model's repository.
 */
package ch.mnc.zvv.oneapp.business.multicards

internal suspend fun MulticardViewModel.saveMulticard() {
    val repo = multicardRepository
    repo.storeMulticard(multicard)
}
