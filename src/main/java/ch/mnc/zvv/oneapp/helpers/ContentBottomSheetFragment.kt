/*
 * Shows a bottom sheet dialog whose view is a ComposeView inside a LinearLayout, drawn by
 * ContentBottomSheetBody from the item count, action and content passed to the constructor. Each
 * onResume applies the cancel settings to the dialog again.
 */
package ch.mnc.zvv.oneapp.helpers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.compose.runtime.internal.ComposableLambda

class ContentBottomSheetFragment(
    val itemCount: Int,
    val itemAction: ((Int) -> Unit)?,
    val itemContent: ComposableLambda,
    val content: ((Any?, Any?) -> Unit)?,
) : BottomSheetDialogFragment() {

    val cancelable: Boolean = true
    val cancelOnTouchOutside: Boolean = true

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(inflater.context)
        // The body receives the fragment itself, so it reads itemCount, itemAction, itemContent
        // and content from here.
        composeView.setContent { ContentBottomSheetBody(this) }
        return LinearLayout(inflater.context).apply { addView(composeView) }
    }

    override fun onResume() {
        super.onResume()
        setCancelable(cancelable)
        // When dialog is null only setCancelable takes effect.
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        }
    }
}
