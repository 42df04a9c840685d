/*
 * Shows a bike-sharing station in a dialog fragment whose view is a ComposeView hosting
 * PublibikeStationContent.
 */
package ch.mnc.zvv.oneapp.business.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.JobDialogFragment
import ch.mnc.zvv.oneapp.models.PublibikeStation
import com.google.gson.Gson

class PublibikeStationFragment() : JobDialogFragment() {
    /**
     * The station is stored as JSON in the arguments bundle, so a fragment that the framework
     * recreates through the no-arg constructor can still read it.
     */
    constructor(station: PublibikeStation) : this() { arguments = bundleOf("station" to Gson().toJson(station)) }
    /**
     * The station is decoded lazily on first access. requireArguments throws if the fragment has
     * no arguments.
     */
    val station: PublibikeStation by lazy { Gson().fromJson(requireArguments().getString("station"), PublibikeStation::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent { PublibikeStationContent(station, requireContext()) }
    }
}
