package ch.mnc.zvv.oneapp.business

import timber.log.Timber

/**
 * Failures are logged and swallowed so the rest of startup continues.
 */
suspend fun initSpm(app: App) {
    try {
        app.waitForSharedState()
    } catch (ex: Exception) {
        Timber.a("SPM init error $ex")
    }
}
