package ch.mnc.zvv.oneapp.business.commuterroutes.add

import androidx.compose.runtime.l1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r3_2
import androidx.compose.runtime.u_2
import ch.mnc.zvv.oneapp.integration.R
import components.ComposeHelpers
import composables.AppComposables
import unnamed.Helpers
import widgets.RouteFormParts

/**
 * Types 0 to 2 show the delete button of the origin, via and destination field while a stop
 * is selected; type 3 lays out the whole form.
 */
class DeleteSelectionContent : Function2<n_2, Int, Unit> {
    @JvmField
    val type: Int

    @JvmField
    val selectedState: r3_2

    @JvmField
    val callback: AddCommuterRouteViewModel

    /**
     * Used for types 0 to 2. The same index is passed unchanged to DeleteStopAction, so the button
     * and its action always refer to the same field.
     */
    constructor(selectedState: r3_2, callback: AddCommuterRouteViewModel, type: Int) {
        this.type = type
        this.selectedState = selectedState
        this.callback = callback
    }

    /**
     * Always type 3. Here selectedState must hold a non-null Boolean, because the notice check
     * casts it with as Boolean.
     */
    constructor(callback: AddCommuterRouteViewModel, selectedState: l1_2) {
        type = 3
        this.callback = callback
        this.selectedState = selectedState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: n_2, changed: Int) {
        // Any type other than 0, 1 and 2 takes the form branch, not only 3.
        when (type) {
            0 -> {
                // (changed and 3) == 2 needs bit 1 set and bit 0 clear. For 0, 1 or 3 the body
                // always runs.
                if ((changed and 3) == 2 && (composer as u_2).z()) {
                    (composer as u_2).Q()
                } else if (selectedState.value != null) {
                    // Reached only while the field holds a stop. With a null value no button is
                    // emitted at all.
                    val description = qc.z_2.i(composer, R.string.delete_origin_selection_button_accessibility)
                    val composerImpl = composer as u_2
                    // Keep this X call paired with the q(false) after the lambda. Each type uses
                    // its own key.
                    composerImpl.X(-2134511935)
                    val viewModel = callback
                    val viewModelChanged = composerImpl.h(viewModel)
                    var onDelete = composerImpl.K()
                    // A new DeleteStopAction is built only when viewModelChanged is true or K()
                    // returned m_2.a. Otherwise the stored one is reused, so the callback keeps
                    // its identity between calls.
                    if (viewModelChanged || onDelete === androidx.compose.runtime.m_2.a) {
                        onDelete = DeleteStopAction(viewModel, 0)
                        composerImpl.i0(onDelete)
                    }
                    val deleteAction = onDelete as Function0<Unit>
                    composerImpl.q(false)
                    com.ralderel.sdk.core.internal.utils.s.a(description, deleteAction, composerImpl, 0)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && (composer as u_2).z()) {
                    (composer as u_2).Q()
                } else if (selectedState.value != null) {
                    // The via text is formatted through h with one empty-string argument, while
                    // origin and destination use i without arguments.
                    val description = qc.z_2.h(R.string.delete_via_selection_button_accessibility, arrayOf<Any>(""), composer)
                    val composerImpl = composer as u_2
                    composerImpl.X(-2134463746)
                    val viewModel = callback
                    val viewModelChanged = composerImpl.h(viewModel)
                    var onDelete = composerImpl.K()
                    if (viewModelChanged || onDelete === androidx.compose.runtime.m_2.a) {
                        onDelete = DeleteStopAction(viewModel, 1)
                        composerImpl.i0(onDelete)
                    }
                    val deleteAction = onDelete as Function0<Unit>
                    composerImpl.q(false)
                    com.ralderel.sdk.core.internal.utils.s.a(description, deleteAction, composerImpl, 0)
                }
            }
            2 -> {
                if ((changed and 3) == 2 && (composer as u_2).z()) {
                    (composer as u_2).Q()
                } else if (selectedState.value != null) {
                    val description = qc.z_2.i(composer, R.string.delete_destination_selection_button_accessibility)
                    val composerImpl = composer as u_2
                    composerImpl.X(-2134414618)
                    val viewModel = callback
                    val viewModelChanged = composerImpl.h(viewModel)
                    var onDelete = composerImpl.K()
                    if (viewModelChanged || onDelete === androidx.compose.runtime.m_2.a) {
                        onDelete = DeleteStopAction(viewModel, 2)
                        composerImpl.i0(onDelete)
                    }
                    val deleteAction = onDelete as Function0<Unit>
                    composerImpl.q(false)
                    com.ralderel.sdk.core.internal.utils.s.a(description, deleteAction, composerImpl, 0)
                }
            }
            else -> {
                if ((changed and 3) == 2 && (composer as u_2).z()) {
                    (composer as u_2).Q()
                } else {
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.i_2.c,
                        androidx.compose.ui.b_2.m, composer, 0
                    )
                    val compositeKeyHash = androidx.compose.runtime.c_2.r(composer)
                    val composerImpl = composer as u_2
                    val localMap = composerImpl.l()
                    val modifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.q_2.a)
                    val nodeConstructor = androidx.compose.ui.node.m_2.b
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, measurePolicy)
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                    // Written only when R is set or K() differs from compositeKeyHash, so an
                    // unchanged hash is not set again.
                    if (composerImpl.R || composerImpl.K() != compositeKeyHash) {
                        Helpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, modifier)
                    val viewModel = callback
                    // Children are emitted in call order: header, stop card, optional notice,
                    // actions. Reordering these calls reorders the form.
                    ComposeHelpers.RouteHeader(viewModel, composer, 0)
                    AppComposables.StopSelectionCard(viewModel, composer, 0)
                    composerImpl.X(285828067)
                    // as Boolean throws on null or on any other type, so selectedState must
                    // already hold a Boolean when this runs.
                    if (selectedState.value as Boolean) {
                        RouteFormParts.Notice(composer, 0)
                    }
                    composerImpl.q(false)
                    RouteFormParts.Actions(viewModel, composer, 0)
                    // q(true) must stay the last call of this branch, matching b0() at its start.
                    composerImpl.q(true)
                }
            }
        }
    }
}
