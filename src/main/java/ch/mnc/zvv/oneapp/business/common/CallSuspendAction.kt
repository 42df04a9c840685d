/*
 * Wraps the activity's observeWhenLoaded suspend call so it can be run as an action.
 */
package ch.mnc.zvv.oneapp.business.common

internal class CallSuspendAction(private val activity: OrderBaseActivity) {
    suspend fun run() {
        activity.observeWhenLoaded()
    }
}
