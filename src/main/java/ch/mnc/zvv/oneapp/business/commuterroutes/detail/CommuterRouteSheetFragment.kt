package ch.mnc.zvv.oneapp.business.commuterroutes.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.h2_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.business.abos.ActivityComposeLambda
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.views.LaunchActionLambda
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.UiHelpers

/**
 * Bottom sheet of a commuter route's options: onDismiss, ticketsContent (delete) and emptyContent
 * (pause) each run from one option, which then dismisses the sheet.
 */
class CommuterRouteSheetFragment(
    val showCloseButton: Boolean,
    @JvmField
    val onDismiss: h2_2?,
    @JvmField
    val ticketsContent: LaunchActionLambda?,
    @JvmField
    val emptyContent: LaunchActionLambda?
) : BottomSheetDialogFragment() {

    /** The system builds the sheet again with this (a rotation). The route's actions, which no Bundle holds, are then gone, so the sheet closes (onCreate). */
    constructor() : this(false, null, null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment returns the view and the dialog attaches it.
        val view = inflater.inflate(R.layout.compose_container, container, false)
        val composeView = view.findViewById<ComposeView>(R.id.composeContainer)

        composeView.setContent {
            Column(Modifier.fillMaxWidth()) {
                // The route options (ActivityComposeLambda kind 12): close, pause and delete, each through a
                // DetailDismissAction that runs one of the sheet's callbacks and dismisses the sheet.
                ActivityComposeLambda(this@CommuterRouteSheetFragment, 12)(currentComposer, 0)
            }
        }

        return view
    }
}
