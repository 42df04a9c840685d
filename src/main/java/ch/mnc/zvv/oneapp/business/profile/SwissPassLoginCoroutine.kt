/*
 * Records a UserAction analytics event for starting the SwissPass login from the profile, then has
 * the activity's session store prepare the traveller for that activity.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.helpers.AnalyticsTracker

class SwissPassLoginCoroutine(
    private val activity: ProfileActivity,
) {

    suspend fun run() {
        AnalyticsTracker.trackEvent(
            "UserAction",
            "start swisspass login",
            mapOf("from" to "profile")
        )
        val baseActivity = activity
        baseActivity.sessionStore.prepareTraveller(baseActivity)
    }
}
