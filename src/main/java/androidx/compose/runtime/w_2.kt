/*
 * Compares two values using one of nine orderings chosen by a. The orderings cover object fields,
 * doubles, file modification times, byte arrays and pairs, and any a outside 0 to 7 falls to the
 * pair ordering.
 */
package androidx.compose.runtime

import java.io.File

/** Comparator whose ordering is selected by [a]. */
class w_2(@JvmField val a: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (a) {
        0 -> (o1 as w0_2).b.compareTo((o2 as w0_2).b)
        1 -> {
            val left = o1 as androidx.compose.ui.node.i0_2
            val right = o2 as androidx.compose.ui.node.i0_2
            // J decides the order, and H breaks ties only when both J values are equal.
            if (left.J() == right.J()) {
                left.H().compareTo(right.H())
            } else {
                left.J().compareTo(right.J())
            }
        }
        2 -> {
            // An entry missing under this key counts as 0f, so it sorts with explicit zeros.
            val key = androidx.compose.ui.semantics.s.n
            (((o1 as androidx.compose.ui.semantics.p_2).d.a.get(key) ?: 0f) as Number).toFloat()
                .compareTo((((o2 as androidx.compose.ui.semantics.p_2).d.a.get(key) ?: 0f) as Number).toFloat())
        }
        3 -> (o1 as Double).compareTo(o2 as Double)
        4 -> ch.datatrans.payment.p_2.a(o1 as ch.datatrans.payment.o_2, o2 as ch.datatrans.payment.o_2)
        5 -> {
            val left = o1 as io.sentry.s0_2
            val right = o2 as io.sentry.s0_2
            val cmp = left.x().a(right.x())
            if (cmp != 0) cmp else left.s().b.a.compareTo(right.s().b.a)
        }
        6 -> (o1 as File).lastModified().compareTo((o2 as File).lastModified())
        7 -> {
            val left = o1 as ByteArray
            val right = o2 as ByteArray
            // Shorter arrays sort first; for equal lengths the first differing signed byte
            // decides, so [1, 5] against [1, -3] returns 8, and identical arrays return 0.
            if (left.size == right.size) {
                left.indices.firstOrNull { left[it] != right[it] }
                    ?.let { left[it] - right[it] } ?: 0
            } else {
                left.size - right.size
            }
        }
        else -> ((o1 as Pair<*, *>).second as Number).toInt() - (o1.first as Number).toInt() -
            (((o2 as Pair<*, *>).second as Number).toInt() - (o2.first as Number).toInt())
    }
}
