package app.util4

import android.content.Context

import java.io.IOException

import types.Variance

import geometry.PathSegment

import names.ClassId
import names.FqName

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

fun checkRadix(radix: Int) {
    // 2 to 36 covers the digits 0-9 plus the 26 letters.
    require(radix in 2..36) {
        "radix $radix was not in valid range ${2..36}"
    }
}

fun Variance.toVariance(): VarianceKind =
    when (this) {
        Variance.INVARIANT -> VarianceKind.INV
        Variance.IN_VARIANCE -> VarianceKind.IN
        Variance.OUT_VARIANCE -> VarianceKind.OUT
    }

fun clampFloat(value: Float, min: Float, max: Float) = when {
    value < min -> min
    value > max -> max
    else -> value
}

fun clampInt(value: Int, min: Int, max: Int) = when {
    value < min -> min
    value > max -> max
    else -> value
}

fun Char.equals(other: Char, ignoreCase: Boolean): Boolean =
    if (this == other) {
        true
    } else if (ignoreCase) {
        // Some characters match only after mapping to upper case and then back to lower case, so
        // both forms are compared.
        uppercaseChar() == other.uppercaseChar() ||
            uppercaseChar().lowercaseChar() == other.uppercaseChar().lowercaseChar()
    } else {
        false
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

fun Char.isBlankChar(): Boolean =
    Character.isWhitespace(this) || Character.isSpaceChar(this)

fun readCountriesJson(context: Context): String? {
    return try {
        context.assets.open("countries.json")
            .bufferedReader()
            .use { it.readText() }
    } catch (_: IOException) {
        null
    }
}

fun Any?.toPair(second: Any?): Pair<Any?, Any?> {
    return Pair(this, second)
}

fun toClassId(topLevelFqName: FqName): ClassId {
    return ClassId(topLevelFqName.parent(), topLevelFqName.fqName.shortName())
}
