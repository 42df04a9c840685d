/*
 * Hosts a line's journey details in a data-bound dialog fragment. The journey view model is
 * assigned from outside before the view is created; it drives the binding, and its error and
 * journey detail streams are observed through JourneyDetailHandler. Traffic messages and trip
 * notes have their own Koin view models, handed to their views, and a Compose area renders the
 * accessibility content.
 */
package ch.mnc.zvv.oneapp.business.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import ch.mnc.zvv.oneapp.business.abos.ActivityComposeLambda
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import ch.mnc.zvv.oneapp.business.BindingDialogFragment
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficSummaryViewModel
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.MapTrafficBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LineDetailsFragment : BindingDialogFragment<MapTrafficBinding>() {
    /**
     * The false parameter is handed to the Koin definition of TrafficSummaryViewModel.
     */
    val trafficViewModel: TrafficSummaryViewModel by viewModel(parameters = { parametersOf(false) })

    internal val notesViewModel: TripNotesViewModel by viewModel()

    /**
     * Must be assigned before onCreateView runs; while it is null, no lifecycle observer, binding
     * view model or LiveData observers are set up.
     */
    var viewModel: JourneyDetailViewModel? = null

    private val extraViewModel: ViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered on the fragment's lifecycle, not on viewLifecycleOwner, unlike the LiveData
        // observers below.
        viewModel?.let { lifecycle.addObserver(it) }
        val binding = DataBindingUtil.inflate<MapTrafficBinding>(inflater, R.layout.line_details_fragment, container, false)
        binding.viewModel = viewModel
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner

        this.binding?.trafficMessageView?.setViewModel(trafficViewModel)
        this.binding?.notesView?.setViewModel(notesViewModel)
        this.binding?.compose?.setContent {
            ContentDefault()
        }

        // Mode 0 sends error resource ids to a dialog; mode 1 applies journey details to the
        // traffic and notes view models.
        viewModel?.errorMessage?.observe(viewLifecycleOwner, Observer(JourneyDetailHandler(this, 0)))
        viewModel?.journeyDetail?.observe(viewLifecycleOwner, Observer(JourneyDetailHandler(this, 1)))

        return binding.root
    }

    /** The journey's view model under the name the accessibility content reads it by. */
    val journeyViewModel: JourneyDetailViewModel? get() = viewModel

    /**
     * Fetched from the activity's ViewModelProvider, so the fragment shares the instance the
     * activity holds; NONE skips synchronization, so the first access must not race across
     * threads.
     */
    val accessibilityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(AccessibilityViewModel::class.java)
    }

    /** The line's accessibility legends and contacts, drawn by ActivityComposeLambda case 21. */
    @Composable
    fun ContentDefault() {
        ActivityComposeLambda(this, 21).invoke(currentComposer, 0)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
