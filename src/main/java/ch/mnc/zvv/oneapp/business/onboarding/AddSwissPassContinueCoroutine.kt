package ch.mnc.zvv.oneapp.business.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The continue step of the manual travel-card screen: links the card and moves on. The
 * continuation is the one the caller hands to a coroutine body that it starts itself; it is not
 * used.
 */
class AddSwissPassContinueCoroutine(
    private val activity: AddSwissPassManuallyActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        swissPassOnboarding(activity)
    }
}
