/*
 * Calls sessionStore.checkTravellerValid, then starts HomeActivity and finishes the test activity;
 * run just delegates to execute.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.business.home.HomeActivity

class TestTasksFinishCoroutine(
    private val activity: TestTasksActivity
) {
    suspend fun execute() {
        activity.sessionStore.checkTravellerValid(activity)

        HomeActivity.startHome(activity)
        activity.finish()
    }

    suspend fun run() = execute()
}
