/*
 * Starts the travelcards shop screen and passes optional refund parameters to it in the intent
 * extras.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.models.TravelcardRefundParams

/**
 * Opens [ShopTravelcardsActivity] with the given [TravelcardRefundParams] as an extra.
 */
object TravelcardRefundLauncher {

    fun launch(context: Context, params: TravelcardRefundParams?) {
        Intent(context, ShopTravelcardsActivity::class.java)
            .apply {
                // A null params still adds the key, with a null value.
                putExtras(
                    bundleOf("TRAVELCARD_REFUND_PARAMS" to params)
                )
            }
            .also { context.startActivity(it) }
    }
}
