/*
 * Shows a bottom sheet dialog whose body is Compose content: onCreateView inflates a ComposeView
 * from the compose_container layout, sets as its content an ActivityComposeLambda built from this
 * sheet and 10, and wraps it in a new LinearLayout. The sheet uses the CustomBottomSheetDialog
 * style, and on every resume it first sets isCancelable to false and then calls
 * setCanceledOnTouchOutside(true) on the dialog, if one exists.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.compose.runtime.Composer as n_2
import androidx.compose.ui.platform.ComposeView

import ch.mnc.zvv.oneapp.business.abos.ActivityComposeLambda
import ch.mnc.zvv.oneapp.integration.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import androidx.compose.runtime.currentComposer

import java.time.LocalTime

class CommuterRouteSheet(
    @JvmField val startTime: LocalTime,
    @JvmField val timeMillis: Long,
    @JvmField val mode: Int,
    @JvmField val content: Function2<n_2, Int, Unit>
) : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = inflater.inflate(R.layout.compose_container, container, false)
        // The root of compose_container must be a ComposeView, because this cast throws
        // ClassCastException for any other view type.
        val composeView = binding as ComposeView
        val sheetContent = ActivityComposeLambda(this, 10)
        composeView.setContent { sheetContent(currentComposer, 0) }
        val root = LinearLayout(inflater.context).apply { addView(composeView) }
        return root
    }

    override fun onResume() {
        super.onResume()
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(true)
    }
}
