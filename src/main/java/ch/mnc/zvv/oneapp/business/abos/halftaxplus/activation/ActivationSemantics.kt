package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role

/**
 * Semantics of a refill package row: kind 1 marks the row as a radio button; kinds 2 and 3 hide the
 * name and the price, which the radio button's description already reads.
 */
class ActivationSemantics(@JvmField val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            1 -> receiver.role = Role.RadioButton
            else -> receiver.invisibleToUser()
        }
    }
}
