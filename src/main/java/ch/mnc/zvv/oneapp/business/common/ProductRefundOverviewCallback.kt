/*
 * Bundles the steps of the refund overview screen into one callable, picked by mode: building
 * injection parameters from the intent, opening the multicard refund, submitting the refund with a
 * progress indicator, returning home or closing the screen. onBusyChanged lets a busy-state
 * listener run the chosen step once work has finished.
 */
package ch.mnc.zvv.oneapp.business.common

import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.BundleExtras
import kotlinx.coroutines.launch
import app.util3.AppUtils

class ProductRefundOverviewCallback(
    val activity: ProductRefundOverviewActivity,
    val mode: Int,
) : Function0<Any?> {
    /** Runs this step once the submit is no longer busy. */
    fun onBusyChanged(busy: Boolean) {
        if (!busy) invoke()
    }

    override fun invoke(): Any? =
        when (mode) {
            0 -> {
                val sdkInt = Build.VERSION.SDK_INT
                // Product, offer and payment method type are required: a missing extra throws at
                // the !! operators, while the traveller may be null.
                val productExtras = activity.intent.extras!!
                val product =
                    (
                        if (sdkInt < 33) {
                            productExtras.getParcelable<Parcelable>("BUNDLE_PRODUCT")
                        } else {
                            BundleExtras.getProduct(productExtras) as Parcelable?
                        }
                    )!!
                val offerExtras = activity.intent.extras!!
                val offer =
                    (
                        if (sdkInt < 33) {
                            offerExtras.getParcelable<Parcelable>("BUNDLE_NOVA_SAV_OFFER")
                        } else {
                            BundleExtras.getNovaSavOffer(offerExtras) as Parcelable?
                        }
                    )!!
                val paymentMethodType = activity.intent.extras!!.getString("BUNDLE_PAYMENT_METHOD_TYPE")!!
                val travellerExtras = activity.intent.extras!!
                val traveller =
                    if (sdkInt < 33) {
                        travellerExtras.getParcelable<Parcelable>("BUNDLE_TRAVELLER")
                    } else {
                        androidx.activity.v_2.D(travellerExtras) as Parcelable?
                    }
                // Koin passes these parameters by position, so their order must match the order
                // the consumer expects.
                org.koin.core.parameter.parametersOf(product, offer, paymentMethodType, traveller)
            }
            1 -> {
                // Only valid when the view model's productRefund is a SimpleMulticard; any other
                // refund type throws ClassCastException here.
                AppUtils.openMulticardRefund(
                    activity,
                    (activity.viewModel.productRefund as ProductRefund.SimpleMulticard).multicard,
                    activity.viewModel.refundInfo.refundAmount,
                )
                Unit
            }
            2 -> {
                ProductRefundOverviewActivity.launchMulticardRefund(activity)
                Unit
            }
            3 -> {
                // The submission runs in the lifecycle scope and its Job goes to
                // showProgressForJob right after launch.
                activity.showProgressForJob(
                    activity.lifecycleScope.launch {
                        activity.submitRefundCoroutine()
                    },
                    null,
                )
                Unit
            }
            4 -> {
                // Mode 4 returns home with the ticket drawer open; any mode not matched above just
                // finishes the activity.
                activity.openHome(openTicketDrawer = true)
                Unit
            }
            else -> {
                activity.finish()
                Unit
            }
        }
}
