/*
 * Hosts the Compose screen for a manual multicard refund request. It reads the Multicard
 * parcelable from the intent extras under EXTRA_MULTICARD and passes it as the parameter of a
 * RegisteredPhoneViewModel. The screen then gets that view model.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.os.Bundle
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding
import androidx.core.os.BundleCompat
import ch.mnc.zvv.oneapp.models.Multicard
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MulticardRefundRequestActivity : DataBindingActivity() {

    override fun getScreenTitle(): String = getString(R.string.multicard_manual_refund_navigation_title)

    /**
     * The view model is created lazily when the Compose content first uses it. intent.extras!!
     * throws if the activity was started without extras, and a missing card key yields a null
     * parameter.
     */
    private val viewModel by viewModel<RegisteredPhoneViewModel> { parametersOf(BundleCompat.getParcelable(intent.extras!!, EXTRA_MULTICARD, Multicard::class.java)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ComposeBinding gives the ComposeView into which setContent places the screen, after
        // bindView has attached the binding.
        val binding = ComposeBinding.inflate(layoutInflater)!!
        bindView(binding)
        binding.composeView.setContent { MulticardRefundRequestScreen(viewModel = viewModel) }
    }

    /** Keys of the intent extras: the card to refund and the amount that is asked back. */
    companion object {
        const val EXTRA_MULTICARD = "BUNDLE_MULTICARD"
        const val EXTRA_AMOUNT = "BUNDLE_AMOUNT"
    }
}
