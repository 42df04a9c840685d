/*
 * Suspends until App.waitForSharedState returns, logging any exception instead of propagating it.
 */
package ch.mnc.zvv.oneapp.business

import timber.log.Timber

suspend fun initSpm(app: App) {
    try {
        App.waitForSharedState(app)
    } catch (ex: Exception) {
        Timber.e("SPM init error $ex")
    }
}
