package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import di.lazyInject
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The login screen's SwissPass login, as the coroutine that its button launches: the session logs
 * the user in with the SwissPass account, then hands the screen that opened the login its result.
 */
class SwissPassLoginLambda(
    private val activity: LoginActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    private val session by lazyInject<SwissPassSession>()

    override suspend fun invoke(scope: CoroutineScope) {
        session.prepareTraveller(activity)
        // The screen that opened the login for its result goes on once the user is logged in.
        activity.setResult(android.app.Activity.RESULT_OK)
        activity.finish()
    }
}
