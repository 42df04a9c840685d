package ch.mnc.zvv.oneapp.business.multicards

import android.os.Bundle
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class MulticardRefundRequestActivity : DataBindingActivity() {

    override fun getScreenTitle(): String = getString(R.string.multicard_manual_refund_navigation_title)

    /**
     * Koin scopes this view model to the activity, so the screen's state survives configuration
     * changes.
     */
    private val viewModel by viewModel<MulticardRefundRequestViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)!!
        bindView(binding)
        // The content is set after the binding is attached.
        binding.composeView.setContent { MulticardRefundRequestScreen(viewModel = viewModel) }
    }
}
