/*
 * Runs one traveller-edit action on click, chosen by the index fixed at construction. Index 0 asks
 * before deleting, 1 opens the manual SwissPass screen for the traveller being edited, 2 saves,
 * and any other index shows the birthdate explanation. Dialogs are stored in activity.dialog.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity
import ch.mnc.zvv.oneapp.integration.R
import dialogs.showDialog
import kotlinx.coroutines.launch

class EditTravellerClickListener(private val activity: EditTravellerActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        var i = index
        when (i) {
            0 -> {
                // activity.delete() runs only when the user picks the delete button; cancel just
                // closes the dialog.
                activity.dialog = activity.showDialog(
                    activity.getString(R.string.traveller_delete_confirm_description),
                    activity.getString(R.string.delete_button),
                    { activity.delete() },
                    activity.getString(R.string.cancel_button)
                )
            }
            1 -> {
                // Opened outside onboarding, with the edited traveller and its main-user flag; the
                // result comes back through the activity's resultLauncher.
                val intent = Intent(activity, AddSwissPassManuallyActivity::class.java)
                .putExtra("onboarding", false)
                .putExtra("fellow_traveller", activity.editViewModel.traveller)
                .putExtra("is_main_user", activity.editViewModel.traveller.isMain)
                activity.resultLauncher.launch(intent)
            }
            2 -> {
                activity.lifecycleScope.launch { activity.saveTraveller() }
            }
            else -> {
                activity.dialog = activity.showDialog(
                    activity.getString(R.string.add_traveller_onboarding_birthdate_explanation)
                )
            }
        }
    }
}
