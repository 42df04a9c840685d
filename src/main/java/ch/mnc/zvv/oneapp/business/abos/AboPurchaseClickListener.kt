/*
 * Routes clicks on the purchase overview by type. Type 0 opens a text input dialog for a promo
 * code and hands the entered code to AboOverviewCallback with code 3. Type 1 calls the activity's
 * onButtonClick. Any other value goes to the view model's onActionClick.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.text.InputType
import android.view.View
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils

class AboPurchaseClickListener(
    val pathRef: AboPurchaseOverviewActivity,
    val type: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = pathRef as AboPurchaseOverviewActivity
                DialogUtils.showInputDialog(
                    activity, R.string.abo_purchase_promo_code_popup, activity.getString(
                        R.string.abo_purchase_promo_code
                    ), InputType.TYPE_CLASS_TEXT, callback = AboOverviewCallback(
                        activity, 3
                    )
                )
            }

            1 -> (pathRef as AboPurchaseOverviewActivity).onButtonClick()
            else -> (pathRef as AboPurchaseOverviewActivity).viewModel.onActionClick()
        }
    }
}
