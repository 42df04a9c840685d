package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlex
import kotlinx.coroutines.CoroutineScope

/** The job of a bonus pass picked in the passes drawer (HomeActionHandler): opens its calendar. */
class BonusPassFlexTask(
    private val presenter: HomeFragment,
    private val pass: BonusPassFlex,
    private val context: BaseActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LaunchBonusPassCalendarSuspend(presenter, pass, context).run()
    }
}
