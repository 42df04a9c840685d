/*
 * Wraps a Compose modifier in a button-role click handler whose action is built from a
 * CheckoutState and two callbacks, and turns clicks off while the flag is set.
 */
package androidx.work.impl

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import checkin.CheckoutState

/**
 * Builds a modifier from the three stored values; kind is set only by the constructor.
 */
class a0_2 private constructor(
    val kind: Int,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : (Any?) -> Any? {
    constructor(isChecked: Boolean, onCheckedChange: CheckoutState, modifier: Function0<Unit>, checked: Function0<Unit>) : this(1, isChecked, onCheckedChange, modifier, checked)

    /**
     * Casts the argument to a Modifier and returns it with clickable added; enabled is the negated
     * flag, so a true flag leaves the element unclickable.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            else -> {
                val modifier = p1 as Modifier
                val onClick = androidx.compose.runtime.o_2(first as CheckoutState, second as Function0<Unit>, third as Function0<Unit>, 6)
                modifier.clickable(
                    enabled = !flag,
                    role = Role.Button,
                    onClick = { onClick.invoke() }
                )
            }
        }
    }
}
