/*
 * Hosts the Compose screen for the IBAN step of a manual multicard refund. It passes the activity
 * itself to the screen rather than a view model. The activity also keeps the time of the last
 * successful MFK settings API call in a preference.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.os.Bundle
import ch.mnc.zvv.oneapp.business.common.LongPreference
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding

class MulticardRefundRequestIbanActivity : DataBindingActivity() {

    override fun getScreenTitle(): String = getString(R.string.multicard_manual_refund_navigation_title)

    /**
     * Reads and writes of this value go through LongPreference under the given key.
     */
    var lastSuccessfulMfkSettingsApiCall: Long by LongPreference("last get MFK API call")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)!!
        bindView(binding)
        // The screen receives this activity, so whatever it uses from the activity is available
        // only while the activity is alive.
        binding.composeView.setContent {
            MulticardRefundRequestIbanScreen(activity = this@MulticardRefundRequestIbanActivity)
        }
    }

    /**
     * These are the intent extra keys for the refund request and the amount asked back.
     */
    companion object {
        const val EXTRA_REFUND_REQUEST = "BUNDLE_REFUND_REQUEST"
        const val EXTRA_AMOUNT = "BUNDLE_AMOUNT"
    }
}
