package ch.mnc.zvv.oneapp.business.commuterroutes.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.h2_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.views.LaunchActionLambda
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.UiHelpers

/**
 * Bottom sheet whose body is picked by the same local flag as CommuterRouteContent. When set, it
 * shows emptyContent, otherwise ticketsContent. A null lambda leaves the sheet body empty.
 */
class CommuterRouteSheetFragment(
    val showCloseButton: Boolean,
    val onDismiss: h2_2?,
    val ticketsContent: LaunchActionLambda?,
    val emptyContent: LaunchActionLambda?
) : BottomSheetDialogFragment() {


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
                if (UiHelpers.readBooleanLocal()) {
                    emptyContent?.invoke(LocalContext.current)
                } else {
                    ticketsContent?.invoke(LocalContext.current)
                }
            }
        }

        return view
    }
}
