/*
 * Handles clicks on the bonus pass calendar screen, with the mode fixed at construction picking
 * the action. Mode 0 opens the submenu sheet for the loaded pass, mode 1 asks the user to confirm
 * validation, and any other value hands the pass back to the caller and closes the screen.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils
import host.BottomSheetHost

class BonusPassCalendarClickListener(
    private val activity: AboBonusPassCalendarActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (activity.viewModel.application.value != null) {
                    val leistung = DrawerProductLeistung((activity.viewModel.application.value!! as BonusPassFlex).abo, false)
                    // loadResult must already be set whenever application is, since !! throws
                    // otherwise.
                    val traveller = activity.viewModel.loadResult.value!!
                    val sheet = AboSubmenuSheetFragment()
                    sheet.arguments = bundleOf("DrawerProduct" to leistung, "ARG_TRAVELLER" to traveller)
                    sheet.show(activity.supportFragmentManager, sheet.tag)
                }
            }

            1 -> {
                // Clicks are ignored while a scroll is pending. Confirming runs
                // BonusPassExtrasProvider in mode 1, which starts the calendar load.
                if (!activity.pendingScroll) {
                    DialogUtils.showConfirmDialog(
                        activity,
                        R.string.bonuspassflex_confirm_validation_message,
                        R.string.popup_ok_button,
                        BonusPassExtrasProvider(activity, 1),
                        R.string.cancel_button
                    )
                }
            }

            else -> {
                // The result uses the same key that the provider reads from the launching intent.
                activity.setResult(Activity.RESULT_OK, BottomSheetHost.createResultIntent("abo bonuspassflex" to activity.viewModel.application.value))
                activity.finishAfterTransition()
            }
        }
    }
}
