/*
 * Starts background ANR reporting for the app, logging any exception instead of letting it
 * propagate.
 */
package ch.mnc.zvv.oneapp.business

import timber.log.Timber

fun initAnrReport(app: App) {
    try {
        App.reportBackgroundAnrs(app)
    } catch (ex: Exception) {
        Timber.e("report ANR init error $ex")
    }
}
