package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/** Semantics of the half-fare-plus overview texts: kind 0 marks a title as a heading. */
class ActivationLambdas(@JvmField val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
