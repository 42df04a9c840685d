/*
 * Renders one of three bodies chosen by kind. Kinds 0 and 1 format an accessibility string from
 * content, remember a MultiActionLambda of the same kind keyed on that string, and pass "-" or
 * "+", that semantics modifier and a value from labelResId to fb_2.b. Kind 2 looks up a title from
 * labelResId, attaches a ComponentLambdas(29) semantics block that is remembered without a key,
 * calls p9.f_2.x, and then invokes content with the receiver. The b0.e_2 constructor always sets
 * kind 2, while the String constructor takes any kind.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import ch.mnc.zvv.oneapp.integration.R

/**
 * Content of the stepper's decrement (kind 0) and increment (kind 1) buttons,
 * and of a card with a title above [content] (kind 2).
 */
@Suppress("detekt:MagicNumber")
class StepperButtonContent private constructor(
    val kind: Int,
    val content: Any,
    val labelResId: Int
) : Function3<Any, Composer, Int, Unit> {

    /**
     * kind must be 0 or 1 here, because any other value reaches the else branch, whose cast of
     * content to b0.e_2 then throws ClassCastException.
     */
    constructor(content: String, labelResId: Int, kind: Int) : this(kind, content, labelResId)

    constructor(labelResId: Int, content: b0.e_2) : this(2, content, labelResId)

    override fun invoke(p1: Any, p2: Composer, p3: Int): Unit {
        when (kind) {
            0 -> {
                if ((p3 and 0x11) == 16 && (p2 as u_2).z()) {
                    (p2 as u_2).Q()
                } else {
                    val description = qc.z_2.h(
                        R.string.stepper_decrement_accessibility,
                        arrayOf<Any>(content as String),
                        p2
                    )
                    val composer = p2 as u_2
                    composer.X(1569082071)
                    val changed = composer.f(description)
                    var remembered = composer.K()
                    // A new MultiActionLambda is built and stored with i0 only when f(description)
                    // returns true or K() returns m_2.a; otherwise the stored block is reused, so
                    // a changed formatted string replaces it.
                    if (changed || remembered == androidx.compose.runtime.m_2.a) {
                        // Kind 0 makes MultiActionLambda set contentDescription through a non-null
                        // assertion on description.
                        remembered = MultiActionLambda(description, 0)
                        composer.i0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val properties = remembered as SemanticsPropertyReceiver.() -> Unit
                    composer.q(false)
                    val modifier = Modifier.semantics(false, properties)
                    val style = (composer.j(hb_2.a) as gb).i
                    fb_2.b(
                        "-", modifier, qc.t.e(composer, labelResId), 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 6, 0, 65528
                    )
                }
            }
            1 -> {
                if ((p3 and 0x11) == 16 && (p2 as u_2).z()) {
                    (p2 as u_2).Q()
                } else {
                    val description = qc.z_2.h(
                        R.string.stepper_increment_accessibility,
                        arrayOf<Any>(content as String),
                        p2
                    )
                    val composer = p2 as u_2
                    composer.X(1569103575)
                    val changed = composer.f(description)
                    var remembered = composer.K()
                    if (changed || remembered == androidx.compose.runtime.m_2.a) {
                        // Kind 1 also asserts that description is non-null before setting
                        // contentDescription, so it has the same effect as kind 0 with the
                        // increment string.
                        remembered = MultiActionLambda(description, 1)
                        composer.i0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val properties = remembered as SemanticsPropertyReceiver.() -> Unit
                    composer.q(false)
                    val modifier = Modifier.semantics(false, properties)
                    val style = (composer.j(hb_2.a) as gb).i
                    fb_2.b(
                        "+", modifier, qc.t.e(composer, labelResId), 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 6, 0, 65528
                    )
                }
            }
            else -> {
                var changed = p3
                // When bits 0x6 of p3 are clear, 4 is or-ed in if f(p1) returns true, otherwise 2;
                // for example, p3 = 0 with f true gives changed = 4.
                if ((changed and 6) == 0) {
                    changed = changed or if ((p2 as u_2).f(p1)) 4 else 2
                }
                // Mask 0x13 keeps bits 0x01, 0x02 and 0x10, and Q() runs only when the result is
                // exactly 0x12 and z() is true; 0x16 also masks to 0x12, while 0x14 masks to 0x10
                // and builds the card.
                if ((changed and 0x13) == 18 && (p2 as u_2).z()) {
                    (p2 as u_2).Q()
                } else {
                    val label = qc.z_2.i(p2, labelResId)
                    val typographyLocal: s3_2 = hb_2.a
                    val composer = p2 as u_2
                    val style = (composer.j(typographyLocal) as gb).n
                    val modifier = androidx.compose.foundation.layout.b_2.q(Modifier, p5.c_2.d)
                    composer.X(599800674)
                    var remembered = composer.K()
                    // Unlike kinds 0 and 1, this block has no key, so ComponentLambdas(29) is
                    // created once and reused on every later pass.
                    if (remembered == androidx.compose.runtime.m_2.a) {
                        remembered = ComponentLambdas(29)
                        composer.i0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val properties = remembered as SemanticsPropertyReceiver.() -> Unit
                    composer.q(false)
                    fb_2.b(
                        label, modifier.semantics(false, properties), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65532
                    )
                    // After p9.f_2.x, content gets p1 and changed masked with 0x0e, which carries
                    // the bits set from f(p1) above; for example, changed = 0x14 passes 4.
                    p9.f_2.x(0.0f, p5.c_2.a, composer, 48, 1)
                    (content as b0.e_2).invoke(p1, composer, changed and 0xe)
                }
            }
        }
    }
}
