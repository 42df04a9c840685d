/*
 * Lists nearby stops passed in the intent as pairs of name and distance in meters. The launcher
 * copies the list into an ArrayList so it can travel as a serializable extra, and the view model
 * reads it back from the intent when it is first used.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import databinding.SelectNearbyStopActivityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Select nearby stop.
 */
class SelectNearbyStopActivity : DataBindingActivity() {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Lists stops, each a name with its distance in meters; the result carries the index of
         * the chosen one under "stop index".
         */
        fun launchNearbyStopPicker(launcher: ActivityResultLauncher<Intent>, activity: Activity, stops: List<Pair<String, Int>>) {
            // Pair is serializable, so the copied ArrayList can be put as one extra under "stop
            // names and distances".
            launcher.launch(Intent(activity, SelectNearbyStopActivity::class.java).putExtra("stop names and distances", ArrayList(stops)))
        }
    }

    private val viewModel by viewModel<StopNamesAndDistancesViewModel> {
        // The cast is unchecked: the elements are taken to be the pairs written by
        // launchNearbyStopPicker.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        parametersOf(intent.getSerializableExtra("stop names and distances") as List<Pair<String, Int>>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<SelectNearbyStopActivityBinding>(layoutInflater, R.layout.select_nearby_stop_activity, null, false)
        binding.viewModel = viewModel
        bindView(binding)
        // The list reads its rows through the bound view model.
        binding.stopsList.adapter = StopListAdapter(this)
    }

    /**
     * Returns the screen title.
     */
    override fun getScreenTitle(): String {
        return getString(R.string.search_stop_close_stops)
    }
}
