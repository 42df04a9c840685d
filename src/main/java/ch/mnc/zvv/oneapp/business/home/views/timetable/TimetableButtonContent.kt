/*
 * Renders the inside of a timetable row in one of three ways, chosen by kind. Kind 0 builds a row
 * node with a white timetable arrow icon followed by the text, using a Typography style and a
 * ColorScheme color. Kind 1 and every other kind draw only the text in the links color with a
 * different Typography style. Each branch first tests the changed flags against the composer and
 * can call Q instead of emitting anything. Because the class is a function of RowScope, Composer
 * and an Int, an instance can be passed where row content of that shape is expected.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.semantics.SemanticsModifierKt

import ch.mnc.zvv.oneapp.business.home.views.common.MapUiCallback
import ch.mnc.zvv.oneapp.integration.R
import metadata.DrawableResources
import metadata.ColorResources
import spacing.Arrangements
import unnamed.Helpers

/**
 * The text is drawn in every branch, while kind only selects which branch runs.
 */
internal class TimetableButtonContent(
    private val text: String,
    private val kind: Int,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Any kind other than 0 or 1 falls through to the else branch. For example, kind 2 renders
        // exactly like kind 1.
        when (kind) {
            0 -> {
                // The content is emitted only when this skip test fails, meaning the masked flags
                // differ from 16 or z() returns false.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).z()) {
                    composer.Q()
                } else {
                    val composerImpl = composer as ComposerImpl
                    composerImpl.X(1714761449)
                    var remembered = composerImpl.K()
                    // A new MapUiCallback(13) is built and handed to i0 only when K() returns the
                    // m_2.a sentinel. Otherwise the value K() returned is used as it is.
                    if (remembered == androidx.compose.runtime.m_2.a) {
                        remembered = MapUiCallback(13)
                        composerImpl.i0(remembered)
                    }
                    // The cast lambda becomes the semantics properties block for the modifier on
                    // the next line, which is built with the flag true.
                    val semanticsProperties = remembered as (Any?) -> Unit
                    composerImpl.q(false)
                    val semanticsModifier = SemanticsModifierKt.a(androidx.compose.ui.q_2.a, true, semanticsProperties)
                    // The row's measure policy combines the shared row spacing with the vertical
                    // alignment b_2.j.
                    val measurePolicy = RowKt.a(Arrangements.rowSpacing, androidx.compose.ui.b_2.j, composerImpl, 6)
                    val hashCode = composerImpl.S.hashCode()
                    val localMap = composerImpl.l()
                    val modifier = ComposedModifierKt.c(composerImpl, semanticsModifier)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    composerImpl.b0()
                    // The node factory is passed to k only when R is set. In the other case l0 is
                    // called instead.
                    if (composerImpl.R) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, measurePolicy)
                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                    // The composite key hash is applied only when R is set or when K() no longer
                    // matches the hash read above.
                    if (composerImpl.R || composerImpl.K() != hashCode) {
                        Helpers.applyNodeLayout(hashCode, composerImpl, hashCode, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.d, modifier)
                    val element = VerticalAlignElement()
                    // The icon has no content description and is given a VerticalAlignElement as
                    // its modifier.
                    IconKt.a(DrawableResources.painter(R.drawable.ic_timetable_arrow_white, 6, composerImpl), null, element, 0L, composerImpl, 48, 8)
                    val textStyle = (composerImpl.j(TypographyKt.a) as Typography).n
                    val textColor = (composerImpl.j(ColorSchemeKt.a) as ColorScheme).f
                    TextKt.b(text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 65530)
                    composerImpl.q(true)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).z()) {
                    composer.Q()
                } else {
                    val typographyLocal = TypographyKt.a
                    // Kind 1 uses Typography.k and the links color, unlike kind 0, which uses
                    // Typography.n and ColorScheme.f.
                    val textStyle = ((composer as ComposerImpl).j(typographyLocal) as Typography).k
                    val linkColor = ColorResources.color(composer, R.color.links)
                    TextKt.b(text, null, linkColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).z()) {
                    composer.Q()
                } else {
                    val textStyle = ((composer as ComposerImpl).j(TypographyKt.a) as Typography).k
                    val linkColor = ColorResources.color(composer, R.color.links)
                    TextKt.b(text, null, linkColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530)
                }
            }
        }
    }

}
