/*
 * Turns a numeric menu code into a profile-menu reaction on click. Most codes open a screen from
 * the given activity, codes 4 and 5 reload the profile, and code 8 and unlisted codes use their
 * screens' companion start helpers. Codes 1, 2 and unlisted codes act only while the view model's
 * swissPassWithSpm value is true.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.bonus.ZVVBonusActivity
import ch.mnc.zvv.oneapp.business.swisspass.SwissPassAccountInfoActivity

/**
 * One instance is needed per menu entry, since the code is fixed when it is built.
 */
class ProfileMenuClickListener(val activity: ProfileActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val intent = Intent(activity, SwissPassAccountInfoActivity::class.java)
                intent.putExtras(bundleOf())
                activity.startActivity(intent)
            }

            1 -> {
                // Comparing with true makes a null value do nothing, the same as false.
                if (activity.viewModel.swissPassWithSpm.value == true) {
                    val intent = Intent(activity, TravelsActivity::class.java)
                    // Only the travels screen gets an argument: the current-month filter under the
                    // key "filter".
                    intent.putExtras(bundleOf("filter" to ReceiptFilter.CURRENT_MONTH))
                    activity.startActivity(intent)
                }
            }

            2 -> {
                if (activity.viewModel.swissPassWithSpm.value == true) {
                    val intent = Intent(activity, KukoActivity::class.java)
                    intent.putExtras(bundleOf())
                    activity.startActivity(intent)
                }
            }

            3 -> {
                val intent = Intent(activity, TestTasksActivity::class.java)
                intent.putExtras(bundleOf())
                activity.startActivity(intent)
            }

            4 -> {
                activity.loadProfile()
            }

            5 -> {
                activity.loadProfile()
            }

            6 -> {
                val intent = Intent(activity, PaymentMethodsActivity::class.java)
                intent.putExtras(bundleOf())
                activity.startActivity(intent)
            }

            7 -> {
                val intent = Intent(activity, TravellersActivity::class.java)
                intent.putExtras(bundleOf())
                activity.startActivity(intent)
            }

            8 -> {
                SettingsActivity.Companion.start(activity)
            }

            else -> {
                // Reached by any code outside 0 to 8, for example 9 or -1.
                if (activity.viewModel.swissPassWithSpm.value == true) {
                    ZVVBonusActivity.Companion.start(activity)
                }
            }
        }
    }
}
