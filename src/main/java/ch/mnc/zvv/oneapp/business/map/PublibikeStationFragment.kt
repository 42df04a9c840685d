package ch.mnc.zvv.oneapp.business.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import ch.mnc.zvv.oneapp.business.JobDialogFragment
import ch.mnc.zvv.oneapp.models.PublibikeStation

class PublibikeStationFragment(
    val station: PublibikeStation
) : JobDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Content is composed in a ComposeView; the fragment's context is passed down for
        // launching the station link.
        setContent { PublibikeStationContent(station, requireContext()) }
    }
}
