/*
 * Lists the stops used before and ends the screen once one is chosen. The view model's stopItems
 * fill the adapter, and a row tap sets its selected value. A non-null selection starts a
 * background write that records the stop again, then returns the stop to the calling activity
 * under the "stop" extra with RESULT_OK. Jobs passed to registerJob are cancelled and dropped when
 * the view is destroyed.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.locations

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.databinding.LocationsBinding
import ch.mnc.zvv.oneapp.business.BindingDialogFragment
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsAdapter
import ch.mnc.zvv.oneapp.integration.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The history tab of stops used before. Choosing a stop records it as used again and hands it
 * back to the caller as the "stop" result.
 */
class LocationsFragment : BindingDialogFragment<LocationsBinding>() {

    /**
     * NONE mode takes no lock, so the first access must not race across threads.
     * ViewModelProvider(this) scopes the view model to the fragment, so it survives a new view.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[LocationsViewModel::class.java]
    }

    val adapter = ConnectionsAdapter(R.layout.search_stop_item, 1)

    private val jobs = mutableListOf<Job>()

    /** Keeps a job of this tab so that it is cancelled with the view. */
    fun registerJob(job: Job) {
        jobs.add(job)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LocationsBinding>(
            inflater, R.layout.locations_history_fragment, container, false
        )
        binding.setViewModel(viewModel)
        this.binding = binding
        // Data binding expressions follow the view's lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.locationsList.adapter = adapter

        // Each emitted list replaces the adapter's items as a whole.
        viewModel.stopItems.observe(viewLifecycleOwner, Observer { adapter.items = it })
        // The initial null value is skipped, so only a real tap ends the screen.
        viewModel.selected.observe(viewLifecycleOwner, Observer { stop ->
            if (stop != null) {
                // This job runs in GlobalScope and is not registered here, so finishing the
                // activity right after does not cancel the write.
                GlobalScope.launch {
                    LocationSelectCoroutine(viewModel, stop, false).run()
                }
                val activity = requireActivity()
                activity.setResult(Activity.RESULT_OK, Intent().putExtras(bundleOf("stop" to stop)))
                activity.finish()
            }
        })
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the registered jobs and empties the list, so a recreated view starts with none.
        jobs.forEach { it.cancel() }
        jobs.clear()
    }
}
