/*
 * Acts as an observer for the fragment's live data and chooses its action by event. Event 0
 * replaces the adapter's items, 1 returns a selected connection to the caller, and anything else
 * dismisses the dialog.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.connections

import ch.mnc.zvv.oneapp.business.searchhistory.SearchHistoryActivity
import ch.mnc.zvv.oneapp.models.Connection
import android.content.Intent
import androidx.core.os.bundleOf

class ConnectionsCallback(
    val fragment: ConnectionsHistoryFragment,
    val event: Int,
) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (event) {
            0 -> fragment.adapter.items = it as List<Any>
            1 -> {
                // A null value, such as the initial selection, does nothing.
                val connection: Connection? = it as Connection?
                if (connection != null) {
                    val result: SearchHistoryActivity = fragment.activityLazy.value
                    // -1 is Activity.RESULT_OK, and the connection travels under the key
                    // "connection".
                    result.setResult(-1, Intent().putExtras(bundleOf(Pair("connection", connection))))
                    result.finish()
                }
            }

            else -> fragment.dialog?.dismiss()
        }
    }
}
