@file:JvmName("w2")

package androidx.compose.runtime

import java.util.ConcurrentModificationException

// Each group record occupies five consecutive ints.

/** Returns the position of [index] in [stack], or the insertion point when it is absent. */
fun b(stack: ArrayList<b_2>, index: Int, count: Int): Int {
    val slot = e(stack, index, count)
    return if (slot >= 0) slot else -(slot + 1)
}

/**
 * Reads field 3 of the five-int record at slot.
 */
fun a(list: IntArray, slot: Int): Int =
    list[slot * 5 + 3]

/**
 * Binary search over entries sorted by their adjusted a. If absent, it returns -(insertion point +
 * 1), which b turns back into the insertion point.
 */
fun e(stack: ArrayList<b_2>, index: Int, count: Int): Int {
    var high = stack.size - 1
    var low = 0
    while (low <= high) {
        // ushr keeps the midpoint correct even if low + high overflows.
        val mid = (low + high) ushr 1
        // Negative values are offset by count before comparing.
        val pivot = stack[mid]
            .a
            .let { if (it < 0) it + count else it }
        val midVal = pivot
        val comparison = midVal.compareTo(index)
        if (comparison < 0) {
            low = mid + 1
        } else if (comparison > 0) {
            high = mid - 1
        } else {
            return mid
        }
    }
    return -((low + 1))
}

fun c(list: IntArray, slot: Int): Int =
    list[slot * 5 + 4] + Integer.bitCount(list[slot * 5 + 1] shr 28)

fun d(slot: Int, value: Int, list: IntArray) {
    // Keeps the top six bits of field 1 and ORs in value. A value above 26 bits would merge into
    // those kept bits.
    list[slot * 5 + 1] = value or (list[slot * 5 + 1] and -0x4000000)
}

fun f(): Nothing {
    throw ConcurrentModificationException()
}
