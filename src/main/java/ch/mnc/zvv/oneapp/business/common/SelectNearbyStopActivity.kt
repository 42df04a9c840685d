package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import databinding.SelectNearbyStopActivityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Select nearby stop.
 */
class SelectNearbyStopActivity : DataBindingActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Provided by Koin, scoped to this activity.
     */
    private val viewModel by viewModel<StopNamesAndDistancesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<SelectNearbyStopActivityBinding>(layoutInflater, R.layout.select_nearby_stop_activity, null, false)
        binding.viewModel = viewModel
        bindView(binding)
        // The list content comes from the view model through the layout binding.
        binding.stopsList.adapter = StopListAdapter(this)
    }

    /**
     * Returns the screen title.
     */
    override fun getScreenTitle(): String {
        return getString(R.string.search_stop_close_stops)
    }
}
