/*
 * Reads the old travelcard's NovaSavOffer from the intent extras and shows its refund amount and
 * last validity date. From there it either finishes or moves on to AboRefundLastValidityActivity.
 * open is the entry point, and it always puts a non-null offer, which onCreate needs. When the
 * user continues, every extra this screen received is forwarded, and the offer is added once more
 * under a second key.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Button
import android.widget.TextView
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.formatPrice
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaSavOffer

/**
 * Shown after a new travelcard was bought in exchange for an old one: it sums up what the old
 * travelcard's refund offer credits, and goes on to its last validity day.
 */
class AboExchangeWizardActivity : BaseActivity() {

    lateinit var oldOffer: NovaSavOffer

    override fun getScreenTitle(): String = getString(R.string.abo_exchange_wizard_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_abo_exchange_wizard)
        // Extras are required, and starting this screen without them throws NullPointerException.
        val extras = intent.extras!!
        oldOffer = (
            if (Build.VERSION.SDK_INT < 33) {
                @Suppress("DEPRECATION")
                extras.getParcelable<Parcelable>(BUNDLE_OLD_OFFER)
            } else {
                extras.getParcelable(BUNDLE_OLD_OFFER, NovaSavOffer::class.java)
            }
            ) as NovaSavOffer
        findViewById<TextView>(R.id.exchangeRefundAmount).text =
            getString(R.string.abo_exchange_wizard_refund_amount, oldOffer.refundAmount.formatPrice())
        // A null lastValidityTime shows the string with an empty date.
        findViewById<TextView>(R.id.exchangeLastValidity).text =
            getString(R.string.abo_exchange_wizard_last_validity, oldOffer.lastValidityTime?.let { createDateFormat("dd.MM.yyyy").format(it) }.orEmpty())
        findViewById<Button>(R.id.exchangeContinueButton).setOnClickListener { continueExchange() }
        findViewById<Button>(R.id.exchangeCancelButton).setOnClickListener { finish() }
    }

    private fun continueExchange() {
        val intent = Intent(this, AboRefundLastValidityActivity::class.java)
        intent.putExtras(this.intent.extras!!)
        // The offer goes out under a second key, BUNDLE_NOVA_SAV_OFFER, next to the copied
        // BUNDLE_OLD_OFFER.
        intent.putExtra("BUNDLE_NOVA_SAV_OFFER", oldOffer)
        startActivity(intent)
        // Finishing after startActivity takes this screen off the back stack, so Back from the
        // next screen skips it.
        finish()
    }

    companion object {
        const val BUNDLE_PRODUCT = "BUNDLE_PRODUCT"
        const val BUNDLE_OFFER_ID = "BUNDLE_OFFER_ID"
        const val BUNDLE_OLD_OFFER = "BUNDLE_OLD_OFFER"

        @JvmStatic
        fun open(context: Context, product: Parcelable?, offerId: String?, oldOffer: NovaSavOffer) {
            val intent = Intent(context, AboExchangeWizardActivity::class.java)
            intent.putExtra(BUNDLE_PRODUCT, product)
            intent.putExtra(BUNDLE_OFFER_ID, offerId)
            intent.putExtra(BUNDLE_OLD_OFFER, oldOffer)
            context.startActivity(intent)
        }
    }
}
