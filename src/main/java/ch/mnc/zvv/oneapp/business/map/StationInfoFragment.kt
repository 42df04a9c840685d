package ch.mnc.zvv.oneapp.business.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.JobDialogFragment
import ch.mnc.zvv.oneapp.business.abos.ActivityComposeLambda
import ch.mnc.zvv.oneapp.models.MobilityStation
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import com.google.gson.Gson
import di.lazyInject
import kotlinx.coroutines.launch

/**
 * Shows a mobility station in a bottom sheet, with a link that opens it in its app.
 */
class StationInfoFragment() : JobDialogFragment() {
    constructor(station: MobilityStation) : this() { arguments = bundleOf("station" to Gson().toJson(station)) }
    val station: MobilityStation by lazy { Gson().fromJson(requireArguments().getString("station"), MobilityStation::class.java) }
    val repository by lazyInject(SettingsRepository::class.java)
    var title: String? = null
    /** The mobility share base URL from the settings (loadMobilityShareUrl); the station's app link is it plus the id. */
    var appLinkPrefix: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title is assigned inside a coroutine on the fragment's lifecycle scope rather than
        // directly.
        lifecycleScope.launch { title = station?.name }
        lifecycleScope.launch { loadMobilityShareUrl() }
        return ComposeView(requireContext()).apply {
            setContent {
                Column {
                    BottomSheetContent(title) {
                        dismiss()
                    }
                    // The station's vehicles and the link to its app (ActivityComposeLambda kind 24).
                    ActivityComposeLambda(this@StationInfoFragment, 24)(currentComposer, 0)
                }
            }
        }
    }
}
