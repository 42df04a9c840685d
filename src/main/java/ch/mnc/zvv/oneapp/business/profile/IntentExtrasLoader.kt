/*
 * Serves the travel details screen in two ways, chosen by variant when invoked. Variant 0 reads
 * the response, the travel elements and the receipt type from the launching intent's extras and
 * returns them as Koin parameters. Any other variant starts saving the receipt in the activity's
 * lifecycle scope, shows progress for that job, and returns Unit.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.map.BundleArgs
import ch.mnc.zvv.oneapp.models.ReceiptType
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

class IntentExtrasLoader(
    private val activity: TravelsDetailsActivity,
    private val variant: Int,
) : () -> Any {

    override fun invoke(): Any {
        val activity = activity
        when (variant) {
            0 -> {
                val extras = activity.intent.extras!!
                // Below API 33 the untyped Bundle getters are used; from 33 on, the BundleArgs
                // helpers extract each value.
                val response = if (Build.VERSION.SDK_INT < 33) {
                    extras.getParcelable<Parcelable>("data")
                } else {
                    BundleArgs.extractTravelsResponse(extras) as Parcelable?
                }!!
                val elements = if (Build.VERSION.SDK_INT < 33) {
                    extras.getParcelableArrayList<Parcelable>("elements")
                } else {
                    BundleArgs.extractTravelElements(extras)
                }!!
                val receiptType = if (Build.VERSION.SDK_INT < 33) {
                    extras.getSerializable("type") as ReceiptType?
                } else {
                    BundleArgs.extractReceiptType(extras)
                }!!
                // The values go in this order: response, elements, receipt type.
                return parametersOf(response, elements, receiptType)
            }

            else -> {
                // The launched job ends with the activity's scope, so a destroyed screen also
                // cancels the save.
                activity.showProgressForJob(
                    activity.lifecycleScope.launch {
                        activity.saveReceipt()
                    }, null
                )
                return Unit
            }
        }
    }
}
