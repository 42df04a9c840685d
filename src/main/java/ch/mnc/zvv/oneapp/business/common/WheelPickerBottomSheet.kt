package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ComposeButtonBinding
import java.util.ArrayList

class WheelPickerBottomSheet(
    private val items: ArrayList<Any>,
    private val initialIndex: Int,
    private val selection: androidx.compose.runtime.g2_2
) : BottomSheetDialogFragment() {

    private var binding: ComposeButtonBinding? = null
    /**
     * Starts at initialIndex and follows every change made in the picker.
     */
    private var selectedIndex = initialIndex

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.wheel_picker_sheet_fragment, container, false)
        // Local non-null alias; the field stays set after this call.
        val binding = this.binding!!

        // Both the button and the icon only dismiss; they do not report the index.
        binding.actionButton.setOnClickListener { dismiss() }

        binding.icon.setOnClickListener { dismiss() }

        // Konfiguriert das Compose Wheel Picker View
        binding.composeView.setContent {
            WheelPicker(
                items = items,
                startIndex = selectedIndex,
                onIndexChanged = { newIndex -> selectedIndex = newIndex }
            )
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume, when the dialog exists. Back press cannot close the sheet, and the
        // outside-touch setting comes after so it is not overridden.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog
}
