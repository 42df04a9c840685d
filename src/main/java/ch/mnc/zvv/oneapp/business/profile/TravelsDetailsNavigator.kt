package ch.mnc.zvv.oneapp.business.profile

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.ReceiptType

object TravelsDetailsLauncher {

    @JvmStatic
    fun start(
        context: Context,
        response: GetTravelsResponse?,
        elements: List<GetTravelsResponse.TravelElements.TravelElement>,
        type: ReceiptType
    ) {
        val intent = Intent(context, TravelsDetailsActivity::class.java)
        // Keys must match what IntentExtrasLoader reads; it asserts all three, so a null response
        // makes the details screen throw. The elements go as an ArrayList, which it reads (a
        // sorted list is none).
        val pairs = arrayOf(
            "data" to response,
            "elements" to ArrayList(elements),
            "type" to type
        )
        val bundle = bundleOf(*pairs)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
