package ch.mnc.zvv.oneapp.business.shop

import androidx.activity.result.ActivityResultCallback
import ch.mnc.zvv.oneapp.models.Stop

/**
 * The result of a stop search in the ticket shop. Index 0 is the local network search, any other
 * index the origin and destination search of a class upgrade.
 */
class ShopTicketsResultCallback(private val activity: ShopTicketsActivity, private val index: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (index) {
            0 -> LocalNetworkStopCallback(activity).onActivityResult(result as Stop?)
            else -> StopSelectionCallback(activity).onActivityResult(result as Stop?)
        }
    }
}
