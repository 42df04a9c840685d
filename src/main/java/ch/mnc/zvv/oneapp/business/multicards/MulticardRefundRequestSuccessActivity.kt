/*
 * Shows the Compose success screen after a manual multicard refund request. Closing that screen
 * finishes the activity.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.os.Bundle
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding

class MulticardRefundRequestSuccessActivity : DataBindingActivity() {

    override fun getScreenTitle(): String = getString(R.string.multicard_manual_refund_navigation_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)!!
        bindView(binding)
        // The onClose callback calls finish(), which returns the user to the previous activity on
        // the back stack.
        binding.composeView.setContent { MulticardRefundSuccessScreen(onClose = { finish() }) }
    }
}
