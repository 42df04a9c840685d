/*
 * Supplies one of two results to a MulticardOptionsActivity, chosen by index. Index 0 opens the
 * view model's info URL in a browser and returns Unit. Any other index reads the Nova offers and
 * order from the activity's intent extras and returns them together as Koin parameters.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Intent
import android.net.Uri
import android.os.Build
import ch.mnc.zvv.oneapp.models.NovaOffer as NovaIndividualPurchaseOffer
import ch.mnc.zvv.oneapp.models.NovaOrder

class MulticardOptionsActionSupplier (
    private val activity: MulticardOptionsActivity,
    private val index: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                val url = activity.viewModel.infoUrl.get()
                // With a null info URL nothing is launched, and the result is Unit either way.
                if (url != null) {
                    val browserIntent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                    activity.startActivity(browserIntent)
                }
                return Unit
            }
            else -> {
                // Both extras are required: a missing extras bundle, offer list or order throws
                // NullPointerException through the !! checks. Below SDK 33 the older parcel
                // getters read them by key.
                val offers = activity.intent.extras!!.let { extras ->
                    if (Build.VERSION.SDK_INT < 33) {
                        extras.getParcelableArrayList<NovaIndividualPurchaseOffer>("BUNDLE_NOVA_OFFERS")
                    } else {
                        androidx.activity.v_2.m(extras)
                    }
                }!!
                val order = activity.intent.extras!!.let { extras ->
                    if (Build.VERSION.SDK_INT < 33) {
                        @Suppress("DEPRECATION")
                        extras.getParcelable<NovaOrder>("BUNDLE_NOVA_ORDER")
                    } else {
                        androidx.activity.v_2.v(extras)
                    }
                }!!
                return org.koin.core.parameter.parametersOf(offers, order as NovaOrder)
            }
        }
    }
}
