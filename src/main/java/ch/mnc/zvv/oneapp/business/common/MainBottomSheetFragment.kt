/*
 * A bottom sheet dialog fragment, generic over a data binding type, that shows itself with the
 * MainBottomSheetDialog style as its theme.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@Suppress("unused")
open class MainBottomSheetFragment<T : ViewDataBinding> : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.MainBottomSheetDialog
    }
}
