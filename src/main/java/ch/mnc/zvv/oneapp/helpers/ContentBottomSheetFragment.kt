package ch.mnc.zvv.oneapp.helpers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.sentry.j3_2

/**
 * A null itemAction makes every row non-clickable, and a null content leaves out the header.
 */
class ContentBottomSheetFragment(
    val itemCount: Int,
    val itemAction: ((Int) -> Unit)?,
    val itemContent: b0.e_2,
    val content: ((Any?, Any?) -> Unit)?,
) : BottomSheetDialogFragment() {

    /**
     * Both flags are always true here and cannot be changed after construction.
     */
    val cancelable: Boolean = true
    val cancelOnTouchOutside: Boolean = true

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = j3_2.y(inflater, container)
        val composeView = binding.c as ComposeView
        composeView.setContent(b0.e_2(BottomSheetContent(this, 1), true, 1555523412))
        return binding.b as LinearLayout
    }

    /**
     * Reapplied on every resume. When dialog is null, only the touch-outside setting is skipped.
     */
    override fun onResume() {
        super.onResume()
        setCancelable(cancelable)
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        }
    }
}
