/*
 * Supplies composable content chosen by type. For types 0, 1 and 2 it renders a delete button
 * while the observed state holds a non-null value; the button gets an accessibility description
 * and a remembered DeleteStopAction built with the same index. Any other type lays out the route
 * header, the stop selection card, an optional notice and the action row. The view model is handed
 * to every action and part. The state is only read here and never written.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.integration.R
import components.ComposeHelpers
import composables.AppComposables
import widgets.RouteFormParts


/**
 * Types 0 to 2 show the delete button of the origin, via and destination field while a stop
 * is selected; type 3 lays out the whole form.
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
class DeleteSelectionContent : Function2<n_2, Int, Unit> {
    /**
     * Picks the branch in invoke. The constructor that takes the view model first always sets it
     * to 3.
     */
    @JvmField
    val type: Int

    /**
     * For types 0 to 2, a non-null value makes the button appear. In the form branch the value is
     * cast to Boolean and decides whether the notice is shown, so it must then hold true or false.
     */
    @JvmField
    val selectedState: r3_2

    @JvmField
    val callback: AddCommuterRouteViewModel

    /**
     * Used for the delete buttons, with type passed on as the field index.
     */
    constructor(selectedState: r3_2, callback: AddCommuterRouteViewModel, type: Int) {
        this.type = type
        this.selectedState = selectedState
        this.callback = callback
    }

    constructor(callback: AddCommuterRouteViewModel, selectedState: l1_2) {
        type = 3
        this.callback = callback
        this.selectedState = selectedState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: n_2, changed: Int) {
        when (type) {
            0 -> {
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports skipping. For example, changed 6 gives 6 and 3 = 2 and can
                // skip, while 7 gives 3 and always recomposes.
                if ((changed and 3) == 2 && (composer as u_2).skipping) {
                    (composer as u_2).skipToGroupEnd()
                } else if (selectedState.value != null) {
                    // Reached only while the state value is non-null. With null nothing is
                    // emitted, so no button appears without a selection.
                    val description = composer.consume(LocalContext).getString(R.string.delete_origin_selection_button_accessibility)
                    val composerImpl = composer as u_2
                    // Keep this startReplaceGroup paired with the endReplaceGroup after the lambda. Each type uses
                    // its own key.
                    composerImpl.startReplaceGroup(-2134511935)
                    val viewModel = callback
                    val viewModelChanged = composerImpl.changedInstance(viewModel)
                    var onDelete = composerImpl.rememberedValue()
                    // A new DeleteStopAction is built only when viewModelChanged is true or rememberedValue()
                    // returned Composer.Empty. Otherwise the stored one is reused, so the callback keeps
                    // its identity between calls.
                    if (viewModelChanged || onDelete === n_2.Empty) {
                        onDelete = DeleteStopAction(viewModel, 0)
                        composerImpl.updateRememberedValue(onDelete)
                    }
                    val deleteAction = onDelete as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    com.ralderel.sdk.core.internal.utils.s.a(description, deleteAction, composerImpl, 0)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && (composer as u_2).skipping) {
                    (composer as u_2).skipToGroupEnd()
                } else if (selectedState.value != null) {
                    // The via text is formatted with one empty-string argument, while
                    // origin and destination take none.
                    val description = composer.consume(LocalContext).getString(R.string.delete_via_selection_button_accessibility, "")
                    val composerImpl = composer as u_2
                    composerImpl.startReplaceGroup(-2134463746)
                    val viewModel = callback
                    val viewModelChanged = composerImpl.changedInstance(viewModel)
                    var onDelete = composerImpl.rememberedValue()
                    if (viewModelChanged || onDelete === n_2.Empty) {
                        // The index handed to DeleteStopAction matches this branch's type, as it
                        // does in the origin and destination branches.
                        onDelete = DeleteStopAction(viewModel, 1)
                        composerImpl.updateRememberedValue(onDelete)
                    }
                    val deleteAction = onDelete as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    com.ralderel.sdk.core.internal.utils.s.a(description, deleteAction, composerImpl, 0)
                }
            }
            2 -> {
                if ((changed and 3) == 2 && (composer as u_2).skipping) {
                    (composer as u_2).skipToGroupEnd()
                } else if (selectedState.value != null) {
                    val description = composer.consume(LocalContext).getString(R.string.delete_destination_selection_button_accessibility)
                    val composerImpl = composer as u_2
                    composerImpl.startReplaceGroup(-2134414618)
                    val viewModel = callback
                    val viewModelChanged = composerImpl.changedInstance(viewModel)
                    var onDelete = composerImpl.rememberedValue()
                    if (viewModelChanged || onDelete === n_2.Empty) {
                        onDelete = DeleteStopAction(viewModel, 2)
                        composerImpl.updateRememberedValue(onDelete)
                    }
                    val deleteAction = onDelete as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    com.ralderel.sdk.core.internal.utils.s.a(description, deleteAction, composerImpl, 0)
                }
            }
            else -> {
                // Reached for type 3 and also for any type outside 0 to 2.
                if ((changed and 3) == 2 && (composer as u_2).skipping) {
                    (composer as u_2).skipToGroupEnd()
                } else {
                    val composerImpl = composer as u_2
                    // The form stands in a column.
                    val column: @Composable () -> Unit = { Column(verticalArrangement = Arrangement.Top) {
                    val viewModel = callback
                    // The header, the stop card and the actions all receive the same view model
                    // and are emitted in this fixed order from the top of the column.
                    ComposeHelpers.RouteHeader(viewModel, composer, 0)
                    AppComposables.StopSelectionCard(viewModel, composer, 0)
                    composerImpl.startReplaceGroup(285828067)
                    // The replace group wraps only the conditional notice. The number of calls
                    // inside it can then change between recompositions without shifting the
                    // remembered slots of the Actions call that follows.
                    if (selectedState.value as Boolean) {
                        RouteFormParts.Notice(composer, 0)
                    }
                    composerImpl.endReplaceGroup()
                    RouteFormParts.Actions(viewModel, composer, 0)
                    // Ends the column.
                    } }
                    (column as Function2<n_2, Int, Unit>)(composer, 0)
                }
            }
        }
    }
}
