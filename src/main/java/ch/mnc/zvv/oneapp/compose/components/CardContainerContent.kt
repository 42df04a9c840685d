/*
 * Builds the card body as a column layout node through the composer. The modifier chain applies
 * the colour and a shape first, then the padding, then a 1.0f step. The measure policy comes from
 * arrangement plus a fixed horizontal alignment. The node is then opened, its measure policy,
 * local map, key hash and materialized modifier are set in that order, content is invoked inside
 * it with a fixed receiver and flags 6, and q(true) closes it.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.Modifier

/**
 * Card body: a full-width column with background and padding around [content].
 */
class CardContainerContent(
    val backgroundColor: Long,
    val padding: Float,
    val arrangement: androidx.compose.foundation.layout.g,
    val content: b0.e_2
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(p1: Any, p2: Composer, p3: Int): Unit {
        // The mask keeps bits 0x01 and 0x10 of p3; only when exactly 0x10 is set (p3 = 0x10
        // qualifies, 0x11 does not) and z() returns true is Q() called instead of building the
        // column.
        if ((p3 and 0x11) == 0x10 && (p2 as u_2).z()) {
            (p2 as u_2).Q()
        } else {
            val color = backgroundColor
            val shape = androidx.compose.ui.graphics.e0_2.a
            val modifier = androidx.compose.foundation.layout.m1_2.c(
                androidx.compose.foundation.layout.b_2.q(
                    androidx.compose.foundation.q_2.e(Modifier, color, shape),
                    padding
                ),
                1.0f
            )
            val horizontalAlignment = androidx.compose.ui.b_2.m
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(arrangement, horizontalAlignment, p2, 0)
            val compositeKeyHash = androidx.compose.runtime.c_2.r(p2)
            val composer = p2 as u_2
            val localMap: x1_2 = composer.l()
            val materialized = androidx.compose.ui.a_2.c(p2, modifier)
            val factory = androidx.compose.ui.node.m_2.b
            // emit the layout node of the column
            composer.b0()
            // The flag R picks how the node is opened: when it is true, k receives the factory,
            // otherwise l0() is called; both paths go on to set the same properties.
            if (composer.R) {
                composer.k(factory)
            } else {
                composer.l0()
            }
            androidx.compose.runtime.c_2.F(p2, androidx.compose.ui.node.m_2.g, measurePolicy)
            androidx.compose.runtime.c_2.F(p2, androidx.compose.ui.node.m_2.f, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
            // The key-hash setter runs only when R is true or K() differs from the computed
            // compositeKeyHash, so an unchanged hash is not written again.
            if (composer.R || composer.K() != compositeKeyHash) {
                unnamed.a_2.v(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.F(p2, androidx.compose.ui.node.m_2.d, materialized)
            // content runs only after the measure policy, local map and modifier are on the node,
            // and q(true) must follow it to end the node opened by b0().
            content.invoke(androidx.compose.foundation.layout.d0.a, p2, 6)
            composer.q(true)
        }
    }
}
