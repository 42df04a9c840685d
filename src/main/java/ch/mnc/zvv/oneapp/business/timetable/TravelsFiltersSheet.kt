/*
 * Bottom sheet that binds the activity-scoped ProfileViewModel into its layout and routes taps on
 * seven of its views to TimeframeOptionClickListener, each tap with a fixed option index from 0 to
 * 6. The dialog theme comes from getTheme, and every click builds a fresh listener and calls
 * onClick with a null view.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.TravelsFiltersFragmentBinding

class TravelsFiltersSheet : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    /**
     * Scoped to the hosting activity, so this sheet and other screens of that activity share one
     * ProfileViewModel.
     */
    val viewModel by activityViewModels<ProfileViewModel>()

    /** Runs the timeframe choice [option] of this sheet (see [TimeframeOptionClickListener]). */
    private fun ProfileViewModel.onFilterClicked(option: Int) = TimeframeOptionClickListener(this@TravelsFiltersSheet, option).onClick(null)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root view itself.
        val binding = TravelsFiltersFragmentBinding.inflate(inflater, container, false).apply {
            profile = viewModel;

            // add click handlers to all views that shall be clickable
            titleText.setOnClickListener({ viewModel.onFilterClicked(0) })
            footerText.setOnClickListener({ viewModel.onFilterClicked(1) })
            actionButton.setOnClickListener({ viewModel.onFilterClicked(2) })
            footerView.setOnClickListener({ viewModel.onFilterClicked(3) })
            panelView.setOnClickListener({ viewModel.onFilterClicked(4) })
            headerView.setOnClickListener({ viewModel.onFilterClicked(5) })
            separatorView.setOnClickListener({ viewModel.onFilterClicked(6) })

        }
        return binding.root
    }
}
