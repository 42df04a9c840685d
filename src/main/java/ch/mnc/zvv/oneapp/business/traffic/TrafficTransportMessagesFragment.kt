package ch.mnc.zvv.oneapp.business.traffic

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.BindingDialogFragment
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TrafficMessageItem
import ch.mnc.zvv.oneapp.models.TripResponse
import databinding.TrafficTransportMessagesFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TrafficTransportMessagesFragment : BindingDialogFragment<TrafficTransportMessagesFragmentBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Built from the page's arguments: its messages, those without a product, and whether the
     * subscribed lines are shown.
     */
    @Suppress("DEPRECATION")
    private val viewModel: TrafficMessageListViewModel by viewModel {
        val arguments = requireArguments()
        parametersOf(
            ArrayList(arguments.getParcelableArrayList<Parcelable>("messages").orEmpty()),
            ArrayList(arguments.getParcelableArrayList<TripResponse.Message>("messagesWithoutProducts").orEmpty()),
            arguments.getBoolean("subscribedMode")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page of the overview's pager is added without a container: it shows in its page, not as a dialog
        showsDialog = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = DataBindingUtil.inflate<TrafficTransportMessagesFragmentBinding>(
            inflater,
            R.layout.traffic_transport_messages_fragment,
            container,
            false
        ).apply {
            setViewModel(viewModel)
        }
        this.binding = binding
        // Ties bindings to the view lifecycle, so observers stop when the view is destroyed even
        // if the fragment lives on.
        this.binding?.lifecycleOwner = viewLifecycleOwner
        val arguments = requireArguments()
        // Below API 33 the older untyped getter reads the list, otherwise the typed one does.
        // The !! throws if the "messages" argument is missing.
        val messages =
            (if (Build.VERSION.SDK_INT < 33) arguments.getParcelableArrayList<TrafficMessageItem>("messages")
            else arguments.getParcelableArrayList("messages", TrafficMessageItem::class.java))!!
        this.binding?.accordion?.apply {
            adapter = TrafficMessagesAdapter(messages)
            (activity as? OnSelectionChangedListener)?.let {
                selectionChangedListener = it
            }
        }
        return binding.root
    }

}
