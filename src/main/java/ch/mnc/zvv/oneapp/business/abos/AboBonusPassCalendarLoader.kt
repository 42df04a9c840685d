/*
 * Marks a scroll as pending on the activity, then has its view model reload the bonus pass for the
 * current time.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.extensions.currentCalendar

internal class AboBonusPassCalendarLoader(private val activity: AboBonusPassCalendarActivity) {
    suspend fun load() {
        activity.pendingScroll = true
        val scopeTime = currentCalendar().timeInMillis
        activity.viewModel.reloadBonusPass(scopeTime)
    }
}
