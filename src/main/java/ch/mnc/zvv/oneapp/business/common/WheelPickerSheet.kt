/*
 * Bottom sheet that hosts a compose date picker and two controls that close it. onCreateView
 * inflates the layout and wires the controls and the picker content to this sheet and its binding.
 * onDestroyView drops the binding. The dates and listener are plain public fields, so helpers
 * given this sheet can read and update them.
 */
package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsCallback
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ComposeButtonBinding
import java.util.Calendar

class WheelPickerSheet(@JvmField var selectedDate: Calendar,
                       @JvmField val minDate: Calendar,
                       @JvmField val maxDate: Calendar,
                       @JvmField val listener: TicketOptionsCallback) : BottomSheetDialogFragment()
{
    @JvmField
    var binding: ComposeButtonBinding? = null

    override fun getTheme(): Int
    {
        return R.style.CustomBottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.wheel_picker_sheet_fragment, container, false)
        // Non-null copy shared by the listeners and compose content below. It is valid only until
        // onDestroyView.
        val sheetBinding: ComposeButtonBinding = binding!!

        // The button passes the picked date to the listener and dismisses; the icon only
        // dismisses.
        sheetBinding.actionButton.setOnClickListener(DismissClickListener(this, 0))

        sheetBinding.icon.setOnClickListener(DismissClickListener(this, 1))

        // Mode 1 shows the date picker in the app theme; a pick stores selectedDate and enables
        // the action button.
        @Suppress("UNCHECKED_CAST")
        sheetBinding.composeView.setContent(DatePickerContent(this, sheetBinding, 1) as @Composable () -> Unit)

        return sheetBinding.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Releases the destroyed view hierarchy. binding stays null until the next onCreateView.
        binding = null
    }

    override fun onResume()
    {
        super.onResume()
        // Applied again on every resume: the sheet is first made non-cancelable, then the dialog
        // is set to cancel on outside touch, so the outside-touch setting comes last.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(true)
    }
}
