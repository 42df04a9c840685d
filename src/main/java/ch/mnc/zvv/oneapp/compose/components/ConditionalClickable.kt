/*
 * Adds a clickable to the given Modifier with button role, no click label and the stored enabled
 * flag; caseId 0 passes 25 to ClickAction, any other id passes 23, alongside onClick.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

class ConditionalClickable(val enabled: Boolean, val onClick: Function0<Unit>, val caseId: Int) : Function1<Any?, Any?> {


    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                return (p1 as Modifier).clickable(enabled, null, androidx.compose.ui.semantics.Role.Button, androidx.work.impl.constraints.ClickAction(25, onClick))
            }

            else -> {
                return (p1 as Modifier).clickable(enabled, null, androidx.compose.ui.semantics.Role.Button, androidx.work.impl.constraints.ClickAction(23, onClick))
            }
        }
    }
}
