package ch.mnc.zvv.oneapp.business.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import ch.mnc.zvv.oneapp.business.BindingDialogFragment
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficOverviewViewModel
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.MapTrafficBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Dialog showing a journey's line details, traffic messages and realtime notes. viewModel must be
 * assigned before the view is created.
 */
class LineDetailsFragment : BindingDialogFragment<MapTrafficBinding>() {
    val trafficViewModel: TrafficOverviewViewModel by viewModel(parameters = { parametersOf() })

    internal val notesViewModel: TripNotesViewModel by viewModel()

    var viewModel: JourneyDetailViewModel? = null

    private val extraViewModel: ViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If viewModel is null, no lifecycle observer, binding data or error/detail observers are
        // attached.
        viewModel?.let { lifecycle.addObserver(it) }
        val binding = DataBindingUtil.inflate<MapTrafficBinding>(inflater, R.layout.line_details_fragment, container, false)
        binding.viewModel = viewModel
        this.binding = binding
        // Using the view lifecycle makes binding updates stop when the view is destroyed, even
        // though the fragment may live on.
        binding.lifecycleOwner = viewLifecycleOwner

        this.binding?.trafficMessageView?.viewModel = trafficViewModel
        this.binding?.notesView?.viewModel = notesViewModel
        this.binding?.compose?.setContent {
            ContentDefault()
        }

        // Mode 0 routes error resource ids to the dialog branch, and mode 1 routes journey details
        // to the traffic and notes update.
        viewModel?.errorMessage?.observe(viewLifecycleOwner, Observer(JourneyDetailHandler(this, 0)))
        viewModel?.journeyDetail?.observe(viewLifecycleOwner, Observer(JourneyDetailHandler(this, 1)))

        return binding.root
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
