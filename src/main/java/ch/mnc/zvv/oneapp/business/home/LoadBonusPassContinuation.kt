/*
 * Reloads the abos through the fragment's abos view model, from a coroutine.
 */
package ch.mnc.zvv.oneapp.business.home

suspend fun LoadBonusPassContinuation(presenter: HomeFragment): Unit {
    presenter.abosViewModel.loadAbos()
}
