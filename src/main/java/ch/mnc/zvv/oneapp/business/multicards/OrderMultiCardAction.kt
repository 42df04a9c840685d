package ch.mnc.zvv.oneapp.business.multicards

import android.content.Intent
import androidx.annotation.StringRes
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity

/**
 * The function that the add button of the multi-ride card screen offers: its title (order a first
 * card, or add one) and, when chosen, the multi-ride card shop.
 */
class OrderMultiCardAction(
    private val activity: MyMulticardsActivity,
    @StringRes val titleRes: Int,
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, ShopMulticardsActivity::class.java))
    }
}
