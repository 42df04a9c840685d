package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.g4_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.text.n0_2

import ch.mnc.zvv.oneapp.integration.R
import app.ui.helpers.SharedHelpers
import theme.LayoutArrangements
import unnamed.Helpers

import java.io.Serializable

/**
 * Composable content of the shop screens; [mode] selects which content is drawn.
 */
class ShopContentLambda(content: Serializable, expanded: Boolean, mode: Int) :
    Function2<Any?, Any?, Unit> {
    val content: Serializable
    val expanded: Boolean
    val mode: Int

    /**
     * Always builds the mode 1 arrow icon; zone becomes content and is handed to g4_2.a as its
     * String argument.
     */
    public constructor(expanded: Boolean, zone: String) : this(
        zone,
        expanded,
        1
    )

    init {
        this.mode = mode
        this.content = content
        this.expanded = expanded
    }

    /**
     * p1 must be a runtime.n_2 and p2 a Number, else the casts throw. Modes 0 to 2 need a String
     * content; any other mode needs a Pair of String and Boolean.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit {
        when (mode) {
            0 -> {
                // Row holding the styled text
                val composer = p1 as androidx.compose.runtime.n_2
                // Only the low two bits of p2 are tested: p2 = 6 gives 6 and 3 = 2, so Q() runs
                // when z() is true; p2 = 7 gives 3, so the row is always built.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.u_2).z()) {
                    (composer as androidx.compose.runtime.u_2).Q()
                } else {
                    val arrangement = LayoutArrangements.rowSpacing
                    val alignment = androidx.compose.ui.b_2.k
                    val zone: String = content as String
                    val rowMeasurePolicy = h1_2.a(arrangement, alignment, composer, 54)
                    val compositeKeyHash: Int = androidx.compose.runtime.c_2.r(composer)
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val currentCompositionLocalMap: x1_2 = composerImpl.l()
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.q_2.a)
                    val factory = androidx.compose.ui.node.m_2.b
                    // Every path that calls b0() here reaches the q(true) after StyledText, so
                    // keep the two paired.
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, rowMeasurePolicy)
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, currentCompositionLocalMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                    // The key hash is written when R is true or when K() differs from
                    // compositeKeyHash; otherwise this step is skipped.
                    if (composerImpl.R || composerImpl.K() != compositeKeyHash) {
                        Helpers.applyCompositeKeyHash(
                            compositeKeyHash,
                            composerImpl,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, materializedModifier)
                    // Text style comes from the g field of the gb read through hb_2.a.
                    val style: n0_2 = (composerImpl.j(hb_2.a) as gb).g
                    SharedHelpers.StyledText(zone, expanded, style, composer, 0, 0)
                    composerImpl.q(true)
                }
            }
            1 -> {
                // Arrow icon, turned upside down while expanded
                val composer = p1 as androidx.compose.runtime.n_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.u_2).z()) {
                    (composer as androidx.compose.runtime.u_2).Q()
                } else {
                    val painter = qc.v_2.h(R.drawable.ic_arrow, 6, composer)
                    val tint: Long = qc.t.e(composer, R.color.darkGray)
                    val modifier = androidx.compose.ui.draw.h_2.h(
                        m1_2.k(androidx.compose.ui.q_2.a, 12f),
                        if (expanded) 180f else 0f
                    )
                    g4_2.a(painter, content as String, modifier, tint, composer, 0, 0)
                }
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.u_2).z()) {
                    (composer as androidx.compose.runtime.u_2).Q()
                } else {
                    // No row here; StyledText gets a null style and 4 as its last argument, where
                    // the row branches pass 0.
                    SharedHelpers.StyledText(content as String, expanded, null, composer, 0, 4)
                }
            }
            else -> {
                // Row holding the styled text and, if requested, a "!" badge
                val composer = p1 as androidx.compose.runtime.n_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.u_2).z()) {
                    (composer as androidx.compose.runtime.u_2).Q()
                } else {
                    val arrangement = LayoutArrangements.rowSpacing
                    val alignment = androidx.compose.ui.b_2.k
                    // first must be the String title and second the Boolean badge flag; other
                    // types throw ClassCastException at the casts below.
                    val content = this.content as Pair<*, *>
                    val rowMeasurePolicy = h1_2.a(arrangement, alignment, composer, 54)
                    val compositeKeyHash: Int = androidx.compose.runtime.c_2.r(composer)
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val currentCompositionLocalMap: x1_2 = composerImpl.l()
                    val modifier = androidx.compose.ui.q_2.a
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
                    val factory = androidx.compose.ui.node.m_2.b
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.g
                    androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, rowMeasurePolicy)
                    val setCompositionLocalMap = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.c_2.F(composer, setCompositionLocalMap, currentCompositionLocalMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                    if (composerImpl.R || composerImpl.K() != compositeKeyHash) {
                        Helpers.applyCompositeKeyHash(
                            compositeKeyHash,
                            composerImpl,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.c_2.F(composer, setModifier, materializedModifier)
                    val title = content.first as String
                    val typography: s3_2 = hb_2.a
                    val style: n0_2 = (composerImpl.j(typography) as gb).g
                    SharedHelpers.StyledText(title, expanded, style, composer, 0, 0)
                    // X() runs whether or not the badge is shown, and q(false) below closes it on
                    // both paths.
                    composerImpl.X(838790841)
                    val showBadge = content.second as Boolean
                    if (showBadge) {
                        // Badge is an 18f square, clipped with r.e_2.a and filled with
                        // R.color.error.
                        val badgeModifier = androidx.compose.foundation.q_2.e(
                            androidx.compose.ui.draw.h_2.b(m1_2.h(modifier, 18f), r.e_2.a),
                            qc.t.e(composer, R.color.error),
                            androidx.compose.ui.graphics.e0_2.a
                        )
                        val boxMeasurePolicy = androidx.compose.foundation.layout.p_2.e(
                            androidx.compose.ui.b_2.e,
                            false
                        )
                        // The badge takes its own key hash, locals map and modifier, read after
                        // the row's b0(), so they belong to the nested node.
                        val compositeKeyHash2: Int = androidx.compose.runtime.c_2.r(composer)
                        val currentCompositionLocalMap2: x1_2 = composerImpl.l()
                        val materializedModifier2 = androidx.compose.ui.a_2.c(composer, badgeModifier)
                        composerImpl.b0()
                        if (composerImpl.R) {
                            composerImpl.k(factory)
                        } else {
                            composerImpl.l0()
                        }
                        androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, boxMeasurePolicy)
                        androidx.compose.runtime.c_2.F(composer, setCompositionLocalMap, currentCompositionLocalMap2)
                        if (composerImpl.R || composerImpl.K() != compositeKeyHash2) {
                            Helpers.applyCompositeKeyHash(
                                compositeKeyHash2,
                                composerImpl,
                                compositeKeyHash2,
                                setCompositeKeyHash
                            )
                        }
                        androidx.compose.runtime.c_2.F(composer, setModifier, materializedModifier2)
                        fb_2.b(
                            "!",
                            null,
                            androidx.compose.ui.graphics.w_2.e,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            (composerImpl.j(typography) as gb).l,
                            composer,
                            390,
                            0,
                            65530
                        )
                        // Pairs with the badge's b0() and runs only when showBadge is true.
                        composerImpl.q(true)
                    }
                    composerImpl.q(false)
                    // Pairs with the row's b0(); it must come after the q(false) that closes the
                    // badge group.
                    composerImpl.q(true)
                }
            }
        }
    }
}
