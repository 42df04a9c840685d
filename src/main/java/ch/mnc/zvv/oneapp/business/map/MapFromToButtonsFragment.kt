/*
 * Inflates the from/to buttons layout and binds the host MapActivity's view model when there is
 * one. It then gives each of the four buttons a MapButtonClickListener with its own action code.
 */
package ch.mnc.zvv.oneapp.business.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.BindingDialogFragment
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.MapStopBinding

class MapFromToButtonsFragment : BindingDialogFragment<MapStopBinding>() {

    companion object {
        /**
         * This is the base action code, and the listener branches on offsets 0 to 3 from it.
         */
        const val DEFAULT_ACTION = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.map_from_to_buttons_fragment, container, false)
        // A non-null local copy shadows the nullable property for the rest of the method.
        val binding = binding!!

        val mapActivity: MapActivity? = activity as? MapActivity
        mapActivity?.viewModel?.let {
            binding.viewModel = it
        }
        // The codes map as follows: first button is 0 (destination search), fourth is 1 (origin
        // search), third is 2 (stop list) and second is 3 (local network routes).
        binding.firstButton.setOnClickListener(MapButtonClickListener(this, DEFAULT_ACTION))
        binding.fourthButton.setOnClickListener(MapButtonClickListener(this, DEFAULT_ACTION + 1))
        binding.thirdButton.setOnClickListener(MapButtonClickListener(this, DEFAULT_ACTION + 2))
        binding.secondButton.setOnClickListener(MapButtonClickListener(this, DEFAULT_ACTION + 3))
        // Ties LiveData-backed bindings to the view's lifecycle so they update while it is shown.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.getRoot()
    }
}
