/*
 * A suspending wrapper that starts journey loading on the given history activity.
 */
package ch.mnc.zvv.oneapp.business.cico

class LoadHistoryContinuation(private val activity: CicoHistoryActivity) {

    suspend operator fun invoke() {
        activity.loadJourneys()
    }
}
