/*
 * A bottom sheet where the user picks travellers, drawn by the TravellerSelector composable on top
 * of a TravellerSelectionViewModel. The selection survives recreation: onSaveInstanceState writes
 * the view model's current selection into the bundle, and onCreateView feeds it back through
 * selectTraveller before it draws. onViewCreated opens the sheet fully expanded. onResume posts a
 * delayed task to the main thread.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ComposeBinding2
import app.support.FactoryLambda
import ch.mnc.zvv.oneapp.business.BaseBindingBottomSheetFragment
import ch.mnc.zvv.oneapp.business.map.BundleArgs
import ch.mnc.zvv.oneapp.business.profile.ProfileDependencyProvider
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.models.Traveller
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class TicketsDialog(
    val travellers: List<Traveller>?,
    val owner: CicoBase?,
    val request: String,
) : BaseBindingBottomSheetFragment<ComposeBinding2>() {

    /**
     * The factory lambda builds the view model on first access, without locking, so it should be
     * used from a single thread only.
     */
    val viewModel: TravellerSelectionViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FactoryLambda(this, ProfileDependencyProvider(this, 13), TicketsDialogActions(this, 0), 7) as () -> TravellerSelectionViewModel,
    )

    val SELECTED_TRAVELLERS = "BUNDLE_SELECTED_TRAVELLERS"

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // Restoring happens only on recreation. On a first launch the bundle is null and this step
        // is skipped.
        savedInstanceState?.let { savedBundle ->
            val travellers = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                savedBundle.getParcelableArrayList<Traveller>(SELECTED_TRAVELLERS)
            } else {
                BundleArgs.extractTravellers(savedBundle, SELECTED_TRAVELLERS)
            }
            travellers?.forEach {
                viewModel.selectTraveller(it as Traveller)
            }
        }

        val binding = ComposeBinding2.inflate(inflater, group, false)
        this.binding = binding
        binding.composeView?.setContent {
            TravellerSelector()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The task runs 500 ms after each resume, on the main thread.
        AppHelpers.createMainHandler().postDelayed(androidx.activity.m_2(this, 15), 500L)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null selection is saved as an empty list, so a restore always finds a list under this
        // key.
        val travellers = ArrayList(viewModel.selectedTravellersLiveData.value ?: emptyList())
        outState.putParcelableArrayList(SELECTED_TRAVELLERS, travellers)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialog = dialog
        // This opens the sheet fully instead of at its collapsed height. Nothing changes if the
        // dialog is not a BottomSheetDialog.
        if (dialog is BottomSheetDialog) {
            val sheet = dialog.behavior
            sheet?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
