/*
 * Bundles a context, an activity-result launcher and a possibly null offer into a no-argument
 * action that launches an activity when invoked. The two constructors take the same three types in
 * different orders, and that order alone fixes the level that invoke branches on.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import app.util2.AppHelpers

// Level 0 opens contract signing, any other level opens the payment screen.
class HalftaxContractAction : () -> Unit {
    val level: Int
    val context: Context
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
    val offer: HtaPlusContractOffer?

    constructor(
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        offer: HtaPlusContractOffer?
    ) {
        // Context-first order gives level 1, the payment route.
        level = 1
        this.context = context
        this.launcher = launcher
        this.offer = offer
    }

    constructor(
        offer: HtaPlusContractOffer?,
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        // Offer-first order gives level 0, the signing route.
        level = 0
        this.offer = offer
        this.context = context
        this.launcher = launcher
    }

    override fun invoke() {
        when (level) {
            0 -> {
                val o = offer
                // With no offer the signing route launches nothing and returns.
                if (o != null) {
                    val i = Intent(context, HalftaxPlusSignContractActivity::class.java)
                    i.putExtra("OFFER", o)
                    launcher.launch(i)
                }
                return
            }
            else -> {
                // Here the offer is passed on even when it is null.
                AppHelpers.startPayment(context, launcher, offer)
            }
        }
    }
}
