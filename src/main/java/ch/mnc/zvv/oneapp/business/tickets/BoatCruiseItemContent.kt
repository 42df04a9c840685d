/*
 * Draws one boat cruise item as composable content. An outer vertical layout with card spacing
 * holds a separator, a padded row and, last, an image chosen from the item's category. The row
 * holds a text column with the formatted duration and starting price, then an element built by
 * k9.b_2.c whose click handler is made from context, item and selectedIndex. Each layout block
 * repeats one sequence of composer calls, and the later composer.q(true) calls pair with these
 * blocks in reverse order, so moving a call changes which layout the content lands in.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import support.showPaddedSeparator
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.BoatCruise
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.business.profile.ProfileSwitchFunction
import theme.LayoutArrangements
import theme.LayoutDimens
import unnamed.Helpers

    /**
     * context and selectedIndex are read only when the click handler is built. The function shape
     * lets an instance be passed wherever a (BoatCruise.Item, composer, Int) content lambda is
     * expected.
     */
    class BoatCruiseItemContent(@JvmField val context: Context, @JvmField val selectedIndex: Int?) : (BoatCruise.Item, androidx.compose.runtime.n_2, Int) -> Unit {
        override operator fun invoke(item: BoatCruise.Item, composer: androidx.compose.runtime.n_2, changed: Int) {
            val outerColumnPolicy = androidx.compose.foundation.layout.z_2.a(LayoutArrangements.cardSpacing, androidx.compose.ui.b_2.m, composer, 6)
            val compositeKeyHash = androidx.compose.runtime.c_2.r(composer)
            val localMap = (composer as androidx.compose.runtime.u_2).l()
            val modifierWithAll = androidx.compose.ui.a_2.c(composer, Modifier)
            composer.b0()
            if (composer.R) {
                composer.k(androidx.compose.ui.node.m_2.b)
            } else {
                composer.l0()
            }

            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, outerColumnPolicy)
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)
            // applyNodeLayout runs only when composer.R is set or the value from composer.K()
            // differs from the current key hash, so an equal stored hash skips it.
            if (composer.R || composer.K() != compositeKeyHash) {
                Helpers.applyNodeLayout(compositeKeyHash, composer, compositeKeyHash, androidx.compose.ui.node.m_2.j)
            }

            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, modifierWithAll)
            // The separator is the outer layout's first child, so it sits above the row.
            showPaddedSeparator(0.0F, 0.0F, composer, 0, 3)
            val paddedModifier = androidx.compose.foundation.layout.b_2.s(Modifier, LayoutDimens.horizontalPadding, 0.0F, 2)
            val rowArrangement = androidx.compose.foundation.layout.h1_2.a(LayoutArrangements.rowSpacing, androidx.compose.ui.b_2.j, composer, 6)
            val compositeKeyHash1 = androidx.compose.runtime.c_2.r(composer)
            val localMap1 = composer.l()
            val modifierWithAll1 = androidx.compose.ui.a_2.c(composer, paddedModifier)
            composer.b0()
            if (composer.R) {
                composer.k(androidx.compose.ui.node.m_2.b)
            } else {
                composer.l0()
            }

            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, rowArrangement)
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap1)
            if (composer.R || composer.K() != compositeKeyHash1) {
                Helpers.applyNodeLayout(compositeKeyHash1, composer, compositeKeyHash1, androidx.compose.ui.node.m_2.j)
            }

            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, modifierWithAll1)
            val columnArrangement = LayoutArrangements.textSpacing
            composer.X(-699355297)
            // The handler is stored once. Only when composer.K() returns the m_2.a sentinel is a
            // ProfileSwitchFunction(12) created and saved with i0, and later passes reuse the
            // stored one.
            var clickHandler = composer.K()
            if (clickHandler == androidx.compose.runtime.m_2.a) {
                clickHandler = ProfileSwitchFunction(12)
                composer.i0(clickHandler)
            }

            val semanticsAction = clickHandler as (Any?) -> Unit
            composer.q(false)
            // The semantics modifier is built with flag true and the stored handler, and it wraps
            // the text column, so the duration and price texts share it.
            val semanticsModifier = androidx.compose.ui.semantics.l_2.a(Modifier, true, semanticsAction)
            val columnBoxPolicy = androidx.compose.foundation.layout.z_2.a(columnArrangement, androidx.compose.ui.b_2.m, composer, 6)
            val compositeKeyHash2 = androidx.compose.runtime.c_2.r(composer)
            val localMap3 = composer.l()
            val semanticsModifierWithAll = androidx.compose.ui.a_2.c(composer, semanticsModifier)
            composer.b0()
            if (composer.R) {
                composer.k(androidx.compose.ui.node.m_2.b)
            } else {
                composer.l0()
            }

            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, columnBoxPolicy)
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap3)
            if (composer.R || composer.K() != compositeKeyHash2) {
                Helpers.applyNodeLayout(compositeKeyHash2, composer, compositeKeyHash2, androidx.compose.ui.node.m_2.j)
            }

            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, semanticsModifierWithAll)
            // The duration string takes item.duration as its only format argument, and the price
            // string below takes item.priceFrom through the one-slot array os. Both texts use the
            // same typography entry and the darkGrayText colour.
            val durationText = qc.z_2.h(R.string.boat_cruise_duration, arrayOf<Any?>(item.duration), composer)
            val typographyKey = hb_2.a
            val durationStyle = (composer.j(typographyKey) as gb).k
            val textColor = qc.t.e(composer, R.color.darkGrayText)
            val os = arrayOfNulls<Any>(1)
            fb_2.b(durationText, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, durationStyle, composer, 0, 0, 65530)
            os[0] = item.priceFrom
            val priceText = qc.z_2.h(R.string.boat_cruise_price, os, composer)
            val priceStyle = (composer.j(typographyKey) as gb).k
            fb_2.b(priceText, null, qc.t.e(composer, R.color.darkGrayText), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, priceStyle, composer, 0, 0, 65530)

            // Pairs with the text column's block, so the next calls add children to the row after
            // the column.
            composer.q(true)

            androidx.compose.foundation.layout.b_2.e(composer, androidx.compose.foundation.layout.k1_2.a(androidx.compose.foundation.layout.l1_2.a, Modifier))
            composer.X(-699321128)
            val injected = context
            val data = item
            val injected1 = selectedIndex
            // The handler is rebuilt when any of the three checks on context, item or
            // selectedIndex returns true, or when nothing is stored yet. For example, if all three
            // return false and a handler is stored, that handler is reused unchanged.
            val inputsChanged = composer.h(injected) or composer.h(data) or composer.f(injected1)
            var clickHandler1 = composer.K()

            if (inputsChanged || clickHandler1 == androidx.compose.runtime.m_2.a) {
                clickHandler1 = androidx.compose.runtime.o_2(injected, data, injected1, 14)
                composer.i0(clickHandler1)
            }

            val clickHandler2 = clickHandler1 as () -> Any
            composer.q(false)
            val cardColorsDefault = TicketsComposables.cardContent
            val defaultModifier = Modifier
            k9.b_2.c(clickHandler2, null, false, null, defaultModifier, cardColorsDefault, composer, 221184, 14)

            // Pairs with the row's block, so the image below becomes a child of the outer layout,
            // under the row.
            composer.q(true)
            val imageRes = boatCruiseImage(item.category)

            val date = qc.v_2.h(imageRes, 0, composer)
            // A fraction of 1.0F gives the image the full available width.
            val fillMaxWidthModifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.m1_2.c(defaultModifier, 1.0F))
            val painter = date
            val contentScale = androidx.compose.ui.layout.i_2.b
            androidx.compose.foundation.q_2.c(painter, null, fillMaxWidthModifier, null, contentScale, 0.0F, null, composer, 25008, 104)

            // Pairs with the outer layout's block opened at the top of the item.
            composer.q(true)

        }
    }
