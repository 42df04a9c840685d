/*
 * Invokes the given search-done callback with true and does nothing else.
 */
package ch.mnc.zvv.oneapp.business.common

internal suspend fun searchDoneCoroutine(onSearchDone: (Boolean) -> Unit) {
    onSearchDone(true)
}
