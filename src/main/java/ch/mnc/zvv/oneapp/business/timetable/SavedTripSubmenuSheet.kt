/*
 * Bottom sheet offering to remove one saved trip. The trip and a finishRequired flag are read
 * lazily from the fragment arguments. The remove button deletes the trip through the
 * activity-scoped HomeViewModel, then either finishes the host activity or pops back to the saved
 * trips screen. The sheet is dismissed after every click, whether removal succeeded or not.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ch.mnc.zvv.oneapp.business.map.BundleArgs
import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.SavedTrip
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialogs.showAlert
import timber.log.Timber

class SavedTripSubmenuSheet : BottomSheetDialogFragment() {
    private val viewModel by activityViewModel<HomeViewModel>()

    private val savedTrip by lazy {
        val bundle = requireArguments()
        // Below API 33 the untyped getParcelable is used; from 33 on, BundleArgs.extractSavedTrip
        // reads the bundle instead.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT < 33) {
            bundle.getParcelable("savedTrip")
        } else {
            BundleArgs.extractSavedTrip(bundle) as Parcelable?
        }
        // Throws if nothing was found or it is not a SavedTrip. The first read happens in the
        // remove listener's log call, before runCatching begins.
        parcelable!! as SavedTrip
    }

    /**
     * A missing key reads as false, so the sheet then pops the back stack instead of finishing.
     */
    private val finishRequired by lazy {
        requireArguments().getBoolean("finishRequired")
    }

    override fun getTheme(): Int {
        return R.style.MainBottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.saved_trip_submenu_sheet, container, false)
        view.findViewById<View>(R.id.remove).setOnClickListener {
            Timber.d("remove %s", savedTrip)
            // Failures from removing the trip and from navigating afterwards are both caught here
            // and shown as one alert.
            runCatching {
                viewModel.removeTrip(savedTrip)
                if (finishRequired) {
                    requireActivity().finish()
                } else {
                    // With inclusive false, the saved trips destination stays on the stack and
                    // becomes current.
                    findNavController().popBackStack(R.id.timetableSavedTripsFragment, false)
                }
            }.onFailure {
                Timber.w("failed to remove saved trip: %s", it.toString())
                requireActivity().showAlert(
                    "These saved trips are not available",
                    negativeTitle = null
                )
            }

            dismiss()
        }
        return view
    }
}
