/*
 * Shows the refined locations for one stop search and closes as soon as the view model reports a
 * selected stop. The view model gets the request type and the refinable stop from the intent.
 * Observers refresh the list when the stops change and pass non-null used places to a result
 * handler.
 */
package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.helpers.ToggleStopFavoriteEvent
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import databinding.SearchStopRefinedActivityBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Screen to select one of the refined locations of a stop search.
 *
 * @see SearchStopActivity
 */
class SearchStopRefinedActivity : DataBindingActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Suppress("DEPRECATION")
    val viewModel by viewModel<HafasStopSearchViewModel> {
        // Both extras are read with the deprecated untyped getters; a missing extra arrives as
        // null in the parameters.
        parametersOf(intent.getSerializableExtra("request"), intent.getParcelableExtra<Stop>("refinable id"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<SearchStopRefinedActivityBinding>(layoutInflater, R.layout.search_stop_refined_activity, null, false)
        binding.viewModel = viewModel
        bindView(binding)
        binding.resultsList.adapter = StopListAdapter(this)

        // A null selection keeps the screen open; the first non-null one finishes it.
        viewModel.selectedStop.observe(this) { selectedStop ->
            if (selectedStop != null) {
                finish()
            }
        }
        // The adapter is refreshed as a whole on every change to the stops.
        viewModel.stops.observe(this) {
            binding.resultsList.adapter?.notifyDataSetChanged()
        }
        // A null list of used places is ignored.
        viewModel.usedPlaces.observe(this) { if (it != null) SearchStopResultHandler(this, 0)(it) }
    }

    /**
     * Delivered on the main thread. true asks for the toggle: the stop becomes a favorite, or stops being one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED")
    fun onToggleStopFavorite(event: ToggleStopFavoriteEvent) {
        viewModel.setStopFavorite(event.stop, true)
    }

    /**
     * Returns the screen title.
     */
    override fun getScreenTitle(): String {
        return getString(R.string.search_stop_select_refined_location)
    }
}
