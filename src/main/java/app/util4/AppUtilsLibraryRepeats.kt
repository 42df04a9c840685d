package app.util4

import types.Variance
import geometry.PathSegment
import names.ClassId
import names.FqName

// The library code that R8 merged into this file, as it stood: graphics-path's segment factory and kotlin-reflect's
// variance and class-id helpers. No program code calls them; left out of the build as a repeat of library code.

fun fromFloats(
    x0: Float,
    y0: Float,
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float,
    x3: Float,
    y3: Float
): PathSegment = PathSegment(floatArrayOf(x0, y0, x1, y1, x2, y2, x3, y3))

fun Variance.toVariance(): VarianceKind =
    when (this) {
        Variance.INVARIANT -> VarianceKind.INV
        Variance.IN_VARIANCE -> VarianceKind.IN
        Variance.OUT_VARIANCE -> VarianceKind.OUT
    }

// Splits "package/path/Outer.Inner" at the last '/' before any backtick; backticks are dropped.
fun parseClassId(string: String, isLocal: Boolean): ClassId {
    val backtickIndex = string.indexOf('`')
    // Only slashes before the first backtick count, so a slash inside a backticked name stays in
    // the class name; "a/b/C" gives package "a.b" and class "C".
    val lastSlash = string.lastIndexOf("/", if (backtickIndex == -1) string.length else backtickIndex)

    val packageFqName: String
    val relativeClassName: String
    if (lastSlash == -1) {
        packageFqName = ""
        relativeClassName = string.replace("`", "")
    } else {
        packageFqName = string.substring(0, lastSlash).replace('/', '.')
        relativeClassName = string.substring(lastSlash + 1).replace("`", "")
    }
    return ClassId(FqName(packageFqName), FqName(relativeClassName), isLocal)
}

fun toClassId(topLevelFqName: FqName): ClassId {
    return ClassId(topLevelFqName.parent(), topLevelFqName.fqName.shortName())
}
