package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.MutableState
import ch.mnc.zvv.oneapp.models.Traveller
import kotlin.jvm.internal.Ref

/**
 * Stores the result of the [selectionRule] for [traveller] in the [warning] state.
 */
suspend fun validateTravellerSelection(
    warning: Ref.ObjectRef<MutableState<Any?>>,
    selectionRule: SelectionConfig,
    traveller: Traveller
) {
    // The traveller is passed straight to footerContent. Writing the state recomposes
    // everything that reads the warning.
    warning.element.value = selectionRule.footerContent(traveller)
}
