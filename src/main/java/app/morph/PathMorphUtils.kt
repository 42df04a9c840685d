/*
 * Holds helpers that pair up path nodes between two shapes, check feature flags by name, resolve
 * the Application from a scope, build a top-level qualified name and convert unsigned values.
 * nodeDistance scores how well two nodes match, and matchNodes uses that score to pick, for each
 * node of the first list, a node of the second.
 */
package app.morph

import android.app.Application

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.concurrent.futures.KoinConfigurationException

import java.util.Collections

import scope.Scope

import geometry.PathNodeBase
import geometry.TypedPathNode
import geometry.WeightedNode

import features.FeatureEntry
import features.FeatureSpec

import names.FqName
import names.FqNameUnsafe
import names.Name

import errors.BeanNotFoundException

/**
 * Mutable file-level holder, exposed as a plain Java field, that starts as null.
 */
@JvmField
var cachedImageVector: ImageVector? = null

/**
 * Stops at the first character whose code is 128 or above, or that is a letter; an empty string
 * yields false.
 */
fun String.containsLetterOrNonAscii(): Boolean =
    any { it.code >= 128 || it.isLetter() }

/**
 * Only a missing bean is turned into a configuration error; any other exception from get()
 * propagates unchanged.
 */
fun Scope.resolveApplication(): Application =
    try {
        get()
    } catch (_: BeanNotFoundException) {
        throw KoinConfigurationException(
            "Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.",
            2
        )
    }

// For each node of f1 in turn, picks the closest node of f2 while keeping f2's cyclic order.
fun matchNodes(f1: AbstractList<WeightedNode>, f2: AbstractList<WeightedNode>): ArrayList<WeightedNode> =
    f2.indices.minBy { nodeDistance(f1[0].node, f2[it].node) }.let { firstIndex ->
        (1 until f1.size).runningFold(firstIndex) { lastIndex: Int, i1: Int ->
            val i = (firstIndex - (f1.size-i1)).let { if (it <= lastIndex) it+f2.size else it }
            (lastIndex + 1 .. i).minBy { nodeDistance(f1[i1].node, f2[it % f2.size].node) }
        }
    }.map { f2[it % f2.size] }.toCollection(ArrayList())

/**
 * Returns the squared distance between the reference points of the two nodes. Each reference point
 * is the average of the first segment's starting point and the last segment's maxX/maxY. For
 * example, (0,0) and (2,2) give (1,1), and against a reference point of (3,1) the score is 4.
 */
fun nodeDistance(f1: PathNodeBase, f2: PathNodeBase): Float {
    val segs1 = f1.segments
    val segs2 = f2.segments
    // Nodes of different kinds score MAX_VALUE, so minBy picks such a node only when every
    // candidate has a different kind.
    if (f1 is TypedPathNode && f2 is TypedPathNode &&
        f1.kind != f2.kind
    ) return Float.MAX_VALUE
    return ((segs1.first().points[0] + segs1.last().maxX()) / 2f - (segs2.first().points[0] + segs2.last().maxX()) / 2f).let { it*it }+
    ((segs1.first().points[1] + segs1.last().maxY()) / 2f - (segs2.first().points[1] + segs2.last().maxY()) / 2f).let { it*it }
}

/**
 * Matches on exact name; an unknown name throws instead of returning false.
 */
fun isFeatureEnabled(s: String): Boolean {
    val matching = HashSet<FeatureSpec>()
    for (feature in Collections.unmodifiableSet(FeatureEntry.allFeatures)) {
        if ((feature as FeatureEntry).name == s) {
            matching.add(feature)
        }
    }
    if (matching.isEmpty()) {
        throw RuntimeException("Unknown feature $s")
    }
    for (feature in matching) {
        val entry = feature as FeatureEntry
        // A preview entry counts as enabled just like an active one.
        if (entry.isActive() || entry.isPreview()) {
            return true
        }
    }
    return false
}

fun topLevelFqName(shortName: Name): FqName =
    FqName(FqNameUnsafe(shortName.asString(), FqName.ROOT.fqName, shortName))

// Converts an unsigned 64-bit value to a double.
fun unsignedToDouble(value: Long): Double =
    (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
