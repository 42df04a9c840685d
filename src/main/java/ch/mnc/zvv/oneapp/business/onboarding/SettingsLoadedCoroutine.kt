package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.models.Settings
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine launched once the splash has its settings: it shows or hides the bonus and then
 * routes the deep link.
 */
class SettingsLoadedCoroutine(
    private val activity: SplashActivity,
    private val settings: Settings,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { activity.showBonus(settings) }.startCoroutineUninterceptedOrReturn(continuation)
}
