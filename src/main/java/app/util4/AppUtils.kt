/*
 * Small standalone helpers for validation, clamping, character tests, asset reading and pairing.
 */
package app.util4

import android.content.Context

import java.io.IOException

/**
 * Accepts 2 through 36 inclusive; anything else throws IllegalArgumentException.
 */
fun checkRadix(radix: Int) {
    require(radix in 2..36) {
        "radix $radix was not in valid range ${2..36}"
    }
}

/**
 * The min test runs first, so with min 5, max 1 and value 3 the result is 5.
 */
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
        // Also compares lowercase forms, for characters whose uppercase forms differ but whose
        // lowercase forms agree.
        uppercaseChar() == other.uppercaseChar() ||
            uppercaseChar().lowercaseChar() == other.uppercaseChar().lowercaseChar()
    } else {
        false
    }

/**
 * isSpaceChar adds Unicode spaces such as the no-break space, which isWhitespace rejects.
 */
fun Char.isBlankChar(): Boolean =
    Character.isWhitespace(this) || Character.isSpaceChar(this)

fun readCountriesJson(context: Context): String? {
    return try {
        context.assets.open("countries.json")
            .bufferedReader()
            .use { it.readText() }
    } catch (_: IOException) {
        // A missing or unreadable asset yields null.
        null
    }
}

fun Any?.toPair(second: Any?): Pair<Any?, Any?> {
    return Pair(this, second)
}
