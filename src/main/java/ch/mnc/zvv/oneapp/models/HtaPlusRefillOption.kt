/*
 * Parcelable model of one Halbtax Plus refill option: a display name, a total amount, a refill
 * amount and a contract object id. Its companion builds sample options.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HtaPlusRefillOption(
    val name: String,
    val totalAmount: Int,
    val refillAmount: Int,
    val contractObjectId: String
) : Parcelable {
    companion object {
        /**
         * Builds a new list on each call. The three options differ in name, total amount and id,
         * and all share the same refill amount.
         */
        fun mock(): List<HtaPlusRefillOption> {
            return listOf(
                HtaPlusRefillOption(
                    "Halbtax Plus 1000", 100000, 80000, "HTA_1000"
                ), HtaPlusRefillOption(
                    "Halbtax Plus 2000", 200000, 80000, "HTA_2000"
                ), HtaPlusRefillOption(
                    "Halbtax Plus 3000", 300000, 80000, "HTA_3000"
                )
            )
        }
    }
}
