/*
 * Bottom sheet that shows a Compose wheel picker over a list of items, starting at the given
 * index. The action button and the icon each get a DialogClickListener, told apart by 0 and 1, and
 * the picker content comes from ComposeContentLambda with the inflated binding. selectedIndex is
 * mutable and nullable, while initialIndex keeps the starting position.
 */
package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ComposeButtonBinding
import java.util.ArrayList

class WheelPickerBottomSheet(
    dates: List<Any>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * A copy of dates, so later changes to the caller's list do not reach the picker.
     */
    @JvmField
    val items: ArrayList<Any> = ArrayList(dates)

    @JvmField
    val initialIndex: Int = selectedIndex

    /**
     * Gets the index that the action button confirms.
     */
    @JvmField
    val onSelect: (Int) -> Unit = onSelected

    @JvmField
    var binding: ComposeButtonBinding? = null
    @JvmField
    var selectedIndex: Int? = selectedIndex

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.wheel_picker_sheet_fragment, container, false)
        val binding = this.binding!!

        // The button reports the picked index and dismisses; the icon only dismisses.
        binding.actionButton.setOnClickListener(DialogClickListener(this, 0))

        binding.icon.setOnClickListener(DialogClickListener(this, 1))

        // Konfiguriert das Compose Wheel Picker View
        @Suppress("UNCHECKED_CAST")
        binding.composeView.setContent(ComposeContentLambda(this, binding, 1) as @Composable () -> Unit)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so these dialog settings are applied again each time the sheet
        // comes back.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog
}
