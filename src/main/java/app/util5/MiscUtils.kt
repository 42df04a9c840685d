/*
 * Helpers for array edits that return resized copies, an order-keeping collection merge, a child
 * view search, and 2D vector math. The vector math works on offsets packed into a Long, with x in
 * the upper 32 bits and y in the lower. Each vector function unpacks both floats, computes, and
 * repacks with packFloats, so all of them rely on that layout. transformPoint borrows a
 * PreferenceStore as a holder for a scratch FloatArray and a Matrix, overwriting that array on
 * each call.
 */
package app.util5

import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.util.packFloats as packOffset
import app.dao2.PreferenceStore
import kotlin.math.sqrt

/**
 * Returns a new array two longer with o and o1 at i and i+1; i must be between 0 and os.size. For
 * [A, B] with i = 1 the result is [A, o, o1, B].
 */
fun insertPair(os: Array<Any?>, i: Int, o: Any?, o1: Any?): Array<Any?> {
    @Suppress("INACCESSIBLE_TYPE")
    val os1 = os.copyOf(os.size + 2)
    System.arraycopy(os, 0, os1, 0, i)
    System.arraycopy(os, i, os1, i + 2, os.size - i)
    os1[i] = o
    os1[i + 1] = o1
    return os1
}

/**
 * Returns a copy with the entries at i and i+1 dropped, so i+2 must not exceed os.size; [A, B, C,
 * D] with i = 1 gives [A, D].
 */
fun removePair(i: Int, os: Array<Any?>): Array<Any?> {
    @Suppress("INACCESSIBLE_TYPE")
    val os1 = os.copyOf(os.size - 2)
    System.arraycopy(os, 0, os1, 0, i)
    System.arraycopy(os, i + 2, os1, i, os.size - i - 2)
    return os1
}

/**
 * Single-slot form of removePair: [A, B, C] with i = 1 gives [A, C].
 */
fun removeElement(i: Int, os: Array<Any?>): Array<Any?> {
    val os1 = os.copyOf(os.size - 1)
    System.arraycopy(os, 0, os1, 0, i)
    System.arraycopy(os, i + 1, os1, i, os.size - i - 1)
    return os1
}

/**
 * An empty second collection returns the first unchanged, possibly null, and a null first returns
 * the second itself. A LinkedHashSet first is filled in place; anything else is copied into a new
 * one, so list [a, b] plus [b, c] gives {a, b, c} in that order.
 */
fun mergeCollections(collection1: Collection<Any?>?, collection: Collection<Any?>): Collection<Any?>? {
    return when {
        collection.isEmpty() -> collection1
        collection1 == null -> collection
        collection1 is LinkedHashSet -> {
            collection1.addAll(collection)
            collection1
        }
        else -> LinkedHashSet(collection1).apply { addAll(collection) }
    }
}

/**
 * Dividing by 0 follows float rules, giving infinities or NaN rather than throwing.
 */
fun divideOffset(l: Long, f: Float): Long {
    return packOffset(
        unpackX(l) / f,
        unpackY(l) / f,
    )
}

/**
 * For (1, 2) and (3, 4) this gives 1*3 + 2*4 = 11.
 */
fun dotProduct(l: Long, l1: Long): Float {
    return unpackX(
        l,
    ) * unpackX(
        l1,
    ) + unpackY(
        l,
    ) * unpackY(
        l1,
    )
}

/**
 * Only the children are searched, in index order, each with its own subtree; the first hit wins,
 * and a non-ViewGroup yields null.
 */
fun findViewByIdRecursive(id: Int, view: View?): View? {
    if (view !is ViewGroup) return null
    for (i in 0 until view.childCount) {
        val foundView = view.getChildAt(i).findViewById<View?>(id)
        if (foundView != null)
            return foundView
    }

    return null
}

/**
 * (3, 4) has length 5 and becomes (0.6, 0.8).
 */
fun normalize(l: Long): Long {
    val length = sqrt(
        unpackX(l) * unpackX(l) + unpackY(l) * unpackY(
            l
        )
    )
    // A zero or NaN length fails this check and throws IllegalArgumentException.
    require(length > 0.0f) { "Can't get the direction of a 0-length vector" }

    return divideOffset(l, length)
}

// The x coordinate is stored in the upper 32 bits of the packed value.
fun unpackX(l: Long): Float {
    return Float.fromBits((l shr 32).toInt())
}

// The y coordinate is stored in the lower 32 bits of the packed value.
fun unpackY(l: Long): Float {
    return Float.fromBits((l and 0xFFFFFFFF).toInt())
}

/**
 * Shifts right, then keeps the low five bits: extractBits(0b1100000, 5) is 3.
 */
fun extractBits(i: Int, i1: Int): Int = i shr i1 and 0x1f

fun minus(l: Long, l1: Long): Long {
    return packOffset(
        unpackX(
            l,
        ) - unpackX(
            l1,
        ),
        unpackY(
            l,
        ) - unpackY(
            l1,
        ),
    )
}

fun plus(l: Long, l1: Long): Long {
    return packOffset(
        unpackX(
            l,
        ) + unpackX(
            l1,
        ),
        unpackY(
            l,
        ) + unpackY(
            l1,
        ),
    )
}

/**
 * Each component is multiplied, so (2, -1) scaled by 3 gives (6, -3).
 */
fun scale(l: Long, f: Float): Long {
    return packOffset(
        unpackX(
            l,
        ) * f,
        unpackY(
            l,
        ) * f,
    )
}

fun transformPoint(l: Long, matrix: PreferenceStore): Long
{
    val offsetX = unpackX(l)
    val offsetY = unpackY(l)

    // first must be a FloatArray of at least two entries and second a Matrix; the array is
    // overwritten in place, so concurrent calls on one holder interfere.
    val mutablePos = matrix.first as FloatArray
    mutablePos[0] = offsetX
    mutablePos[1] = offsetY
    (matrix.second as Matrix).mapPoints(mutablePos)

    val packed = packOffset(mutablePos[0], mutablePos[1])
    return packOffset(
        Float.fromBits(
            (packed shr 32).toInt(),
        ),
        Float.fromBits(
            (packed and 0xFFFFFFFF).toInt(),
        ),
    )
}

