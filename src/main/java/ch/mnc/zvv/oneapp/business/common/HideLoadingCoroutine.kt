/*
 * Sets showing to false; searchStop2 calls it on the main dispatcher once a search ends.
 */
package ch.mnc.zvv.oneapp.business.common

internal fun StopSearchViewModel.hideLoading() {
    showing.value = false
}
