/*
 * Draws the shop tab row and pager as a function object whose variant depends on which constructor
 * built it. An instance built with pagerState first is variant 1, a layout holding a tab row above
 * a pager. Its tabs come from a second instance built with titles first, which is variant 0 and
 * emits one tab per title. Both instances, the tab row, the pager and every tab's
 * PagerScrollAction share the same pagerState and scope, so a tab's click action works on the
 * state the pager below is drawn from. The pages themselves come from ShopLambdas.secondScreen.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.layout.m1_2
import androidx.compose.material3.ja_2
import androidx.compose.material3.p9_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.graphics.q0

import ch.mnc.zvv.oneapp.business.home.PagerScrollAction
import ch.mnc.zvv.oneapp.business.home.TabIndicatorContent

import unnamed.ComposeOutlines

/**
 * Content of the shop pager: variant 0 draws one tab per title,
 * variant 1 draws a column with the tab row above the horizontal pager.
 */
class ShopPagerContent : Function2<androidx.compose.runtime.n_2, Int, Unit> {
    /**
     * Only the constructors set this, to 0 or 1. invoke runs the tab branch for 0 and the pager
     * branch for any other value.
     */
    val variant: Int
    val pagerState: androidx.compose.foundation.pager.e_2
    /**
     * Variant 0 marks the tab at this position as selected. Variant 1 passes it to
     * TabIndicatorContent and to the nested tab instance.
     */
    val selectedIndex: Int
    val titles: List<String>
    val scope: kotlinx.coroutines.y_2

    /**
     * Only the order of the arguments tells the two constructors apart. A call with pagerState
     * first builds variant 1, and a call with titles first builds variant 0.
     */
    constructor(
        pagerState: androidx.compose.foundation.pager.e_2,
        selectedIndex: Int,
        titles: List<String>,
        scope: kotlinx.coroutines.y_2
    ) {
        variant = 1
        this.pagerState = pagerState
        this.selectedIndex = selectedIndex
        this.titles = titles
        this.scope = scope
    }

    /**
     * Variant 1 uses this titles-first form to build the tabs it gives the tab row, with the same
     * titles, index, scope and pager state it holds itself.
     */
    constructor(
        titles: List<String>,
        selectedIndex: Int,
        scope: kotlinx.coroutines.y_2,
        pagerState: androidx.compose.foundation.pager.e_2
    ) {
        variant = 0
        this.titles = titles
        this.selectedIndex = selectedIndex
        this.scope = scope
        this.pagerState = pagerState
    }

    override fun invoke(composer: androidx.compose.runtime.n_2, changed: Int) {
        when (variant) {
            0 -> {
                // Drawing is skipped only when the low two bits of changed equal 2 and z() returns
                // true. For example, changed = 6 gives 6 and 3 = 2, so z() is checked. Changed = 5
                // gives 1, so the tabs are drawn and z() is never called.
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.u_2).z()) {
                    (composer as androidx.compose.runtime.u_2).Q()
                } else {
                    // One tab per title, in list order. With three titles and selectedIndex 1,
                    // only the second tab gets selected = true. An index outside 0..2 selects
                    // none, and an empty list emits no tabs.
                    titles.forEachIndexed { index, title ->
                        val selected = selectedIndex == index
                        val colorSchemeLocal: s3_2 = v1_2.a
                        val composerImpl = composer as androidx.compose.runtime.u_2
                        val color = (composerImpl.j(colorSchemeLocal) as t1_2).n
                        val rectangleShape: q0 = androidx.compose.ui.graphics.e0_2.a
                        val modifier = androidx.compose.foundation.q_2.e(androidx.compose.ui.q_2.a, color, rectangleShape)
                        // Remembered click action, recreated when scope, pager state or index change
                        composerImpl.X(1426857469)
                        // The non-short-circuit or calls h, f and d on every pass, even when an
                        // earlier one has already returned true.
                        val keysChanged = composerImpl.h(scope) or composerImpl.f(pagerState) or composerImpl.d(index)
                        var onClick = composerImpl.K()
                        // A new PagerScrollAction for this tab's index is made and handed to i0
                        // only when a key changed or K() returned m_2.a. Otherwise the object from
                        // K() is reused as the click handler.
                        if (keysChanged || onClick === androidx.compose.runtime.m_2.a) {
                            onClick = PagerScrollAction(scope, pagerState, index, 1)
                            composerImpl.i0(onClick)
                        }
                        // This is matched with the X call above, and each tab runs the pair once
                        // per pass. The key check and the K and i0 calls sit between them.
                        composerImpl.q(false)
                        // K() returns an untyped object, so it is cast to a no-argument function
                        // for the tab. Any other stored type would throw ClassCastException here.
                        @Suppress("UNCHECKED_CAST")
                        p9_2.b(
                            selected,
                            onClick as Function0<Unit>,
                            modifier,
                            false,
                            b0.f_2.e(-2119513659, ShopTabTitle(title, selected, 0), composerImpl),
                            null,
                            0L,
                            0L,
                            null,
                            composerImpl,
                            24576,
                            488
                        )
                    }
                }
            }
            else -> {
                // Same skip test as variant 0: the low two bits of changed must equal 2 and z()
                // must return true.
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.u_2).z()) {
                    (composer as androidx.compose.runtime.u_2).Q()
                } else {
                    val modifierCompanion = androidx.compose.ui.q_2.a
                    val modifier = m1_2.c(modifierCompanion, 1.0f)
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.i_2.c,
                        androidx.compose.ui.b_2.m,
                        composer,
                        0
                    )
                    val compositeKeyHash = androidx.compose.runtime.c_2.r(composer)
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val localMap: x1_2 = composerImpl.l()
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeConstructor = androidx.compose.ui.node.m_2.b
                    // b0() is matched by q(true) at the end of this branch, and the setters, the
                    // tab row and the pager are all called between the two. R decides whether k
                    // receives the node constructor or l0() runs instead.
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, measurePolicy)
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                    // The hash is written only when R is true or K() returns something other than
                    // compositeKeyHash, so an unchanged hash is not set again.
                    if (composerImpl.R || composerImpl.K() != compositeKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    // After this, the tab row is emitted with a titles-first ShopPagerContent as
                    // its tabs and TabIndicatorContent for selectedIndex as its indicator.
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, materializedModifier)
                    // Tab row
                    ja_2.c(
                        pagerState.j(),
                        m1_2.c(modifierCompanion, 1.0f),
                        0L,
                        0L,
                        b0.f_2.e(2128485521, TabIndicatorContent(selectedIndex, 2), composer),
                        null,
                        b0.f_2.e(1824828049, ShopPagerContent(titles, selectedIndex, scope, pagerState), composer),
                        composer,
                        1597488,
                        44
                    )
                    // Pager
                    val verticalAlignment = androidx.compose.ui.b_2.j
                    // The pager gets the same pagerState the tab row and each tab's click action
                    // hold, and draws each page with ShopLambdas.secondScreen.
                    a.a_2.i(
                        pagerState,
                        m1_2.c,
                        null,
                        null,
                        0,
                        0.0f,
                        verticalAlignment,
                        null,
                        false,
                        false,
                        null,
                        null,
                        null,
                        ShopLambdas.secondScreen,
                        composer,
                        1572912,
                        3072,
                        8124
                    )
                    // This must stay after the tab row and the pager so that both fall between it
                    // and b0().
                    composerImpl.q(true)
                }
            }
        }
    }
}
