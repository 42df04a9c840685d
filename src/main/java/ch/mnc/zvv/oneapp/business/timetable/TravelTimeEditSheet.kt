/*
 * Bottom sheet for picking a travel time held in a TravelTimeViewModel that its creator passes in.
 * It binds the layout to that view model, wires the search and close controls, and hosts a Compose
 * date picker. It closes itself once the view model stops loading. Each resume resets earliestTime
 * from selectedTime.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.TimetableDirectionBinding

class TravelTimeEditSheet(val viewModel: TravelTimeViewModel) :
    BottomSheetDialogFragment() {
    var binding: TimetableDirectionBinding? = null
    /**
     * Kept so that onDestroyView can remove it from isLoading, because the view model is passed in
     * and can outlive this sheet's view.
     */
    private var loadingCallback: Observable.OnPropertyChangedCallback? = null

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding =
            DataBindingUtil.inflate<TimetableDirectionBinding>(
                inflater,
                R.layout.travel_time_edit_fragment,
                container,
                false
            )
        this.binding = binding
        binding!!.viewModel = viewModel
        // Search applies the picked date and searches again; the close icon only closes the sheet.
        binding.button.setOnClickListener(DialogClickListener(this, 0))
        binding.iconView.setOnClickListener(DialogClickListener(this, 1))
        loadingCallback =
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    if (!viewModel.isLoading.get())
                        // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                        // once the state has been saved, since loading can end while the sheet is
                        // in the background.
                        dismissAllowingStateLoss()
                }
            }
        viewModel.isLoading.addOnPropertyChangedCallback(loadingCallback!!)

        binding.composeView.setContent { (DatePickerContent(this, binding, 1) as (androidx.compose.runtime.Composer, Int) -> Any?)(androidx.compose.runtime.currentComposer, 0) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingCallback?.let { viewModel.isLoading.removeOnPropertyChangedCallback(it) }
        loadingCallback = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setCancelable(false)
        dialog?.setCanceledOnTouchOutside(true)
        viewModel.apply {
            // Each resume resets earliestTime to the currently selected time, turning its
            // milliseconds into a calendar.
            earliestTime.set(
                currentCalendar().apply { timeInMillis = selectedTime.get() }
            )
        }
    }
}
