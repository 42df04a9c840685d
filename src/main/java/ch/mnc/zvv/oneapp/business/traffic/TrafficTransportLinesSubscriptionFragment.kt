package ch.mnc.zvv.oneapp.business.traffic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.BindingDialogFragment
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.TrafficSubscriptionItemBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TrafficTransportLinesSubscriptionFragment : BindingDialogFragment<TrafficSubscriptionItemBinding>() {

    /**
     * The view model is created with the lines of the arguments Bundle that the pager adapter built
     * for this page.
     */
    val viewModel: TrafficTransportLinesSubscriptionViewModel by viewModel { parametersOf(requireArguments().getSerializable("lines")) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page of the subscriptions' pager is added without a container: it shows in its page, not as a dialog
        showsDialog = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<TrafficSubscriptionItemBinding>(inflater,
                R.layout.traffic_transport_lines_subscription_fragment, container, false).apply {
            viewModel = this@TrafficTransportLinesSubscriptionFragment.viewModel
            // The switches save each line as it changes; the button closes the subscriptions' screen,
            // as dismiss would remove only this page from its pager.
            subscribeButton.setOnClickListener {
                requireActivity().finish()
            }
            // Uses the view's lifecycle, so bindings stop observing once the view is destroyed,
            // even while the fragment lives.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding!!.root
    }
}
