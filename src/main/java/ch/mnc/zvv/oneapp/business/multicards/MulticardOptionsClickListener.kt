/*
 * Dispatches clicks on the options screen by index. Indices 0 and 1 forward to the view model's
 * continue and secondary handlers. Index 2 shows the info message, with a "more infos" button that
 * opens the info URL through MulticardOptionsActionSupplier index 0. Index 3 opens the zones map,
 * and any other index opens the promo code input, handled by MulticardOptionsHandler index 0.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.dialogs.DialogUtils
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsActivity
import ch.mnc.zvv.oneapp.integration.R

class MulticardOptionsClickListener (
    private val activity: MulticardOptionsActivity,
    private val index: Int
): View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity
        when (index) {
            0 -> activity.viewModel.onContinueClicked()
            1 -> activity.viewModel.onSecondaryButtonClicked()
            2 -> {
                val message = activity.viewModel.infoMessage.get()
                // Without an info message no dialog appears.
                if (message != null) {
                    DialogUtils.showDialog(
                        activity, message,
                        activity.getString(R.string.popup_ok_button),
                        null,
                        activity.getString(R.string.more_infos),
                        MulticardOptionsActionSupplier(activity, 0),
                        null, null, null, null, null
                    )
                }
            }
            3 -> {
                val displayZones = activity.viewModel.zonesFilter.value
                // The zones filter travels under the "zones display" extra. A null filter opens
                // nothing.
                if (displayZones != null) {
                    val intent = Intent(activity, MapZonesStopsActivity::class.java)
                    intent.putExtras(bundleOf("zones display" to displayZones))
                    activity.startActivity(intent)
                }
            }
            else -> {
                // Promo code input popup
                DialogUtils.showInputDialog(
                    activity, R.string.abo_purchase_promo_code_popup, activity.getString(
                        R.string.abo_purchase_promo_code), 1, null,
                    MulticardOptionsHandler(
                        activity, 0
                    )
                )
            }
        }
    }
}
