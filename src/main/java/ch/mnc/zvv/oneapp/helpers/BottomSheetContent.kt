/*
 * Renders the body of a ContentBottomSheetFragment as a two-argument function whose branch is
 * picked by kind. Kind 0 builds the layout: an outer column holding the optional header from
 * sheet.content, then a scrollable column with one row per index from 0 until sheet.itemCount,
 * each filled by sheet.itemContent. Any other kind wraps a new kind-0 instance for the same sheet
 * and hands it to kb.a_2.T. Both branches first check the second argument and may return early.
 */
package ch.mnc.zvv.oneapp.helpers

/**
 * sheet supplies the header, item count, item action and item content; kind picks the branch in
 * invoke, with 0 meaning the layout itself.
 */
class BottomSheetContent(
    val sheet: ContentBottomSheetFragment,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * o must be an androidx.compose.runtime.n_2 and o1 a Number, otherwise the casts throw
     * ClassCastException.
     */
    override fun invoke(o: Any?, o1: Any?) {
        when (kind) {
            0 -> {
                val composer = o as androidx.compose.runtime.n_2
                val changed = (o1 as Number).toInt()
                // Returns early only when the low two bits of changed equal 2 and z() is true, for
                // example changed = 6 gives 6 and 3 = 2 and may return, while changed = 0 never
                // does.
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.u_2).z()) {
                    composer.Q()
                    return
                }

                // Outer column node
                val columnArrangement = androidx.compose.foundation.layout.i_2.c
                val columnAlignment = androidx.compose.ui.b_2.m
                // The same arrangement and alignment values are reused for the items column below.
                val columnPolicy = androidx.compose.foundation.layout.z_2.a(columnArrangement, columnAlignment, composer, 0)
                val columnKey = androidx.compose.runtime.c_2.r(composer)
                val composerImpl = composer as androidx.compose.runtime.u_2
                val columnLocals = composerImpl.l()
                val emptyModifier = androidx.compose.ui.q_2.a
                val columnModifier = androidx.compose.ui.a_2.c(composer, emptyModifier)
                val nodeConstructor = androidx.compose.ui.node.m_2.b
                composerImpl.b0()
                // This R check, with k(nodeConstructor) when true and l0() otherwise, is repeated
                // for each of the three nodes built here.
                if (composerImpl.R) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.l0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.m_2.g
                androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, columnPolicy)
                val setLocals = androidx.compose.ui.node.m_2.f
                androidx.compose.runtime.c_2.F(composer, setLocals, columnLocals)
                val setCompositeKey = androidx.compose.ui.node.m_2.j
                // The composite key is written only when R is true or the value from K() differs
                // from columnKey.
                if (composerImpl.R || composerImpl.K() != columnKey) {
                    unnamed.a_2.v(columnKey, composerImpl, columnKey, setCompositeKey)
                }
                val setModifier = androidx.compose.ui.node.m_2.d
                androidx.compose.runtime.c_2.F(composer, setModifier, columnModifier)

                val header = sheet.content
                // X(948073860) and q(false) run whether or not header is null, so a missing header
                // skips only the invoke.
                composerImpl.X(948073860)
                if (header != null) {
                    header.invoke(composer, 0)
                }
                composerImpl.q(false)

                // Scrollable column holding the items
                val scrollModifier = androidx.compose.foundation.q_2.s(emptyModifier,
                    androidx.compose.foundation.q_2.p(composer))
                val itemsPolicy = androidx.compose.foundation.layout.z_2.a(columnArrangement, columnAlignment, composer, 0)
                val itemsKey = androidx.compose.runtime.c_2.r(composer)
                val itemsLocals = composerImpl.l()
                val itemsModifier = androidx.compose.ui.a_2.c(composer, scrollModifier)
                composerImpl.b0()
                if (composerImpl.R) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.l0()
                }
                androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, itemsPolicy)
                androidx.compose.runtime.c_2.F(composer, setLocals, itemsLocals)
                if (composerImpl.R || composerImpl.K() != itemsKey) {
                    unnamed.a_2.v(itemsKey, composerImpl, itemsKey, setCompositeKey)
                }
                androidx.compose.runtime.c_2.F(composer, setModifier, itemsModifier)

                composerImpl.X(-414216137)
                // itemCount is read once; with 0 the loop does not run, but the call after the
                // loop still happens.
                val itemCount = sheet.itemCount
                for (i in 0 until itemCount) {
                    composerImpl.X(-414215215)
                    // Runs before every item except the first, so 3 items give 2 calls.
                    if (i > 0) {
                        p9.f_2.x(0.0f, 0.0f, composer, 0, 3)
                    }
                    composerImpl.q(false)

                    val fillAndPadding = androidx.compose.foundation.layout.m1_2.c(
                        androidx.compose.foundation.layout.m1_2.b(
                            androidx.compose.foundation.layout.b_2.s(emptyModifier, p5.c_2.d, 0.0f, 2),
                            0.0f, 50, 1
                        ),
                        1.0f
                    )

                    // Rows are clickable only when itemAction is non-null, though a click handler
                    // is still built for every row.
                    val clickable = sheet.itemAction != null
                    composerImpl.X(-414202051)
                    // Uses or instead of || so that h(sheet) and d(i) are both called on every
                    // pass; the handler is rebuilt only when either reports true or the stored
                    // value equals m_2.a, otherwise the stored one is reused.
                    val keysChanged = composerImpl.h(sheet) or composerImpl.d(i)
                    var onClick = composerImpl.K()
                    if (keysChanged || onClick == androidx.compose.runtime.m_2.a) {
                        // The new handler is built from the sheet and this row's index i, then
                        // stored with i0.
                        onClick = androidx.compose.runtime.snapshots.t(sheet, i, 4)
                        composerImpl.i0(onClick)
                    }
                    val clickHandler = onClick as (Any?) -> Unit
                    composerImpl.q(false)
                    val clickModifier = pb.j0_2.w(fillAndPadding, clickable, clickHandler)

                    // Row node for a single item
                    val rowAlignment = androidx.compose.ui.b_2.k
                    val rowPolicy = androidx.compose.foundation.layout.h1_2.a(androidx.compose.foundation.layout.i_2.a,
                        rowAlignment, composer, 48)
                    val rowKey = androidx.compose.runtime.c_2.r(composer)
                    val rowLocals = composerImpl.l()
                    val rowModifier = androidx.compose.ui.a_2.c(composer, clickModifier)
                    val rowConstructor = androidx.compose.ui.node.m_2.b
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(rowConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, rowPolicy)
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, rowLocals)
                    val rowSetCompositeKey = androidx.compose.ui.node.m_2.j
                    if (composerImpl.R || composerImpl.K() != rowKey) {
                        unnamed.a_2.v(rowKey, composerImpl, rowKey, rowSetCompositeKey)
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, rowModifier)
                    // itemContent receives the row index, so item i is drawn inside row i.
                    sheet.itemContent.invoke(i, composer, 0)
                    composerImpl.q(true)
                }
                // Pairs with the X(-414216137) call made before the loop.
                composerImpl.q(false)
                // Runs after all rows, still inside the items column, with a modifier from
                // m1_2.d(emptyModifier, 20).
                androidx.compose.foundation.layout.b_2.e(composer, androidx.compose.foundation.layout.m1_2.d(emptyModifier, 20))
                // These two q(true) calls match the b0() calls for the items column and then the
                // outer column, in reverse order.
                composerImpl.q(true)
                composerImpl.q(true)
            }
            else -> {
                val composer = o as androidx.compose.runtime.n_2
                val changed = (o1 as Number).toInt()
                if ((changed and 3) == 2 && (composer as androidx.compose.runtime.u_2).z()) {
                    composer.Q()
                    return
                }

                // Wraps a kind-0 instance for the same sheet under key 1072542962 and passes false
                // and 48 with it to kb.a_2.T.
                kb.a_2.T(false, b0.f_2.e(1072542962, BottomSheetContent(sheet, 0), composer), composer, 48)
            }
        }
    }
}
