/*
 * Forces a logout through the activity's session store when executed.
 */
package ch.mnc.zvv.oneapp.business.profile

class TestTasksStartCoroutine(
    private val activity: TestTasksActivity
) {
    suspend fun execute() {
        activity.sessionStore.forceLogout()
    }
}
