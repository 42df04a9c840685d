/*
 * Runs one splash-screen step chosen by kind: 0, 1, 6 and 7 finish the activity, 2 opens departure
 * search, 3 to 5 observe the location, and 8 or any other value opens home.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity

class SplashNavigationAction(val activity: SplashActivity, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                val intent = Intent(activity, DepartureBoardSearchActivity::class.java)
                // The stop key is put with a null value, so a reader of that extra gets null.
                intent.putExtras(bundleOf("stop" to null))
                activity.startActivity(intent)
            }
            3 -> activity.observeLocation()
            4 -> activity.observeLocation()
            5 -> activity.observeLocation()
            6 -> activity.finish()
            7 -> activity.finish()
            8 -> HomeActivity.startHome(activity = activity)
            else -> HomeActivity.startHome(activity = activity)
        }
    }
}
