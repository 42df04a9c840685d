package ch.mnc.zvv.oneapp.business.commuterroutes.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.compose.runtime.n_2
import androidx.compose.ui.platform.ComposeView

import ch.mnc.zvv.oneapp.business.abos.ActivityComposeLambda
import ch.mnc.zvv.oneapp.integration.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.sentry.j3_2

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
        val binding = j3_2.y(inflater, container)
        val composeView = binding.c as ComposeView
        val sheetContent = ActivityComposeLambda(this, 10)
        // The content receives this fragment through ActivityComposeLambda(this, 10).
        composeView.setContent(b0.e_2(sheetContent, true, -220359586))
        val root = binding.b as LinearLayout
        return root
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, after super.onResume(). If dialog is null, the safe call
        // skips it and only isCancelable is set.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(true)
    }
}
