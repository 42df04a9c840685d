/*
 * Supplies values for the calendar activity. Mode 0 returns the pass from the launching intent's
 * extras in a one-element list. Any other mode starts the calendar load with progress shown and
 * returns Unit.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Build
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.launchWithProgress

class BonusPassExtrasProvider(
    private val activity: AboBonusPassCalendarActivity,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                val extras = activity.intent.extras!!
                // Below API 33 this uses the untyped getParcelable, and from TIRAMISU on it uses
                // the class-typed overload.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    arrayListOf<BonusPassFlex?>(extras.getParcelable("abo bonuspassflex"))
                } else {
                    arrayListOf(extras.getParcelable("abo bonuspassflex", BonusPassFlex::class.java))
                }

            }

            else -> {
                activity.showProgressForJob(activity.lifecycleScope.launchWithProgress(loadResult = AboBonusPassCalendarLoader(activity), onCompletion = activity::onLoaded), null)
                Unit
            }
        }
    }
}
