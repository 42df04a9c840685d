package ch.mnc.zvv.oneapp.business.traffic

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.BindingDialogFragment
import ch.mnc.zvv.oneapp.business.timetable.readMessageList
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TrafficMessageItem
import databinding.BaseTrafficMessagesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrafficTransportMessagesFragment : BindingDialogFragment<BaseTrafficMessagesBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val viewModel: TrafficMessageListViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = DataBindingUtil.inflate<BaseTrafficMessagesBinding>(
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
        // Below API 33 the older untyped getter reads the list, otherwise readMessageList does.
        // The !! throws if the "messages" argument is missing.
        val messages =
            (if (Build.VERSION.SDK_INT < 33) arguments.getParcelableArrayList<TrafficMessageItem>("messages")
            else readMessageList(arguments))!!
        this.binding?.accordion?.apply {
            adapter = TrafficMessagesAdapter(messages)
            (activity as? OnSelectionChangedListener)?.let {
                setSelectionChangedListener(it)
            }
        }
        return binding.root
    }

}
