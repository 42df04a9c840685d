@file:JvmName("CommonExtensionsKt")

package ch.mnc.zvv.oneapp.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber
import java.security.MessageDigest
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

private val punctuationPattern = Pattern.compile("\\p{Punct}+")

/**
 * Splits a comma-separated string. A difference between regular .split is that if the last value is blank and there is a comma at the end of the string,
 * it won't be discarded as a value. For example: " , , " will be split into 3 items, the last item being blank.
 * And "A,B," won't be split into ["A","B"] rather ["A","B",""].
 */
fun String.splitCommaList(): List<String> {
    // Empty input yields no items, while "," yields two blank items.
    if (isEmpty()) return emptyList()

    var valueToSplit = this
    var terminalEmpty = false

    // A trailing comma gets a space appended so the split keeps a last element, which is reset to
    // blank below.
    if (Regex(".*,$").matches(valueToSplit)) {
        terminalEmpty = true
        valueToSplit += " "
    }

    val pattern = Regex(",")
    val split = pattern.split(valueToSplit)

    if (terminalEmpty) {
        val newSplit = split.toMutableList()
        newSplit[split.size - 1] = ""

        return newSplit
    }

    return split
}

/** Normalizes the string by applying unicode decomposition, removing accents, replacing punctuation with spaces and lowercasing it. */
fun String.normalizeForSearch() =
    this.fold("") { acc, c -> acc + Normalizer.normalize(c.toString(), Normalizer.Form.NFD).substring(0, 1) }
        .let { punctuationPattern.matcher(it).replaceAll(" ") }
        .lowercase(Locale.GERMAN)

/** Inserts a break character after punctuation characters. */
fun String.insertBreaksAfterPunctuation() = Regex("(\\p{Punct})").replace(this, "$1\u200B")

fun String.isValidEmail(): Boolean {
    // (?i) makes the domain case-insensitive. The domain needs at least one dot, and each label
    // allows at most one hyphen.
    val emailPattern = "(?i)[-\\\\#!$%&'*+/=?^`{|}~()<>._\\w]+" +
            "@[a-z0-9]+(-[a-z0-9]+)?(\\.[a-z0-9]+(-[a-z0-9]+)?)+"
    val emailRegex = Regex(emailPattern)

    return emailRegex.matches(this)
}

fun String.parseIntOrZero(): Int {
    // Every non-digit is dropped, so "12a3" gives 123 and "-5" gives 5. More digits than Int holds
    // make toInt throw.
    val replaced = Regex("[^0-9]+").replace(this, "")

    if (replaced == "") return 0

    return replaced.toInt()
}

fun String.openInBrowser(context: Context) {
    try {
        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(this))

        context.startActivity(myIntent)
    } catch (e: Exception) {
        Timber.e(e, "Error launching browser")
    }
}

/**
 * Input shorter than 8 characters after removing spaces makes substring throw.
 */
fun String.formatPhoneNumber(): String {
    val digits = this.replace(" ", "")

    // +41
    // 012 345 67 89
    if (digits.startsWith("+417") && digits.length == 12) {
        // "+41791234567" becomes "079 123 45 67": the country code is replaced by a leading 0.
        return "0" + digits.substring(3, 5) + " " + digits.substring(5, 8) + " " + digits.substring(8, 10) + " " + digits.substring(10)
    }

    // 0312345678
    // 012 345 67 89
    return (digits.substring(0, 3) + " " + digits.substring(3, 6) + " " + digits.substring(6, 8) + " " + digits.substring(8))
}

fun String.sha1Fingerprint(): String {
    val bytes =
        MessageDigest.getInstance("SHA-1")
            .digest(this.toByteArray())
    // Each digest byte becomes two hex digits joined by colons, so 20 bytes give 59 characters.
    return bytes.joinToString(":") { "%02x".format(it) }.uppercase(Locale.getDefault())
}

/**
 * Runs an API call and gives its result, or null after calling onError when it throws. A
 * cancellation is passed on, so a cancelled caller stops.
 */
suspend fun <T> safeApiCall(call: suspend () -> T, onError: (() -> Unit)?): T? =
    try {
        call()
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e, "API call failed")
        onError?.invoke()
        null
    }
