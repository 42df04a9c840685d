/*
 * Asks the view model to match the given bonus pass and, on a match, opens the bonus pass calendar
 * through the fragment's result launcher with the match as an extra. Returns the match, or null
 * when there is none.
 */
package ch.mnc.zvv.oneapp.business.home

import android.content.Intent
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarActivity
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlex

class LaunchBonusPassCalendarSuspend(
	private val fragment: HomeFragment,
	private val bonusPassFlex: BonusPassFlex,
	private val activity: BaseActivity
) {
	public suspend fun run() : BonusPassFlex? {
		val b = fragment.abosViewModel.matchBonusPass(bonusPassFlex)
		if (b != null) {
			fragment.resultLauncher.launch(
				Intent(activity, AboBonusPassCalendarActivity::class.java).apply {
					putExtra("abo bonuspassflex", b)
				})
			return b
		}
		return null
	}
}
