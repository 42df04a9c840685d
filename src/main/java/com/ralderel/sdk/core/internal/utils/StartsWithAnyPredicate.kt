package com.ralderel.sdk.core.internal.utils

/**
 * Checks whether the text starts with any of the prefixes; null text throws unless the set is
 * empty.
 */
internal class StartsWithAnyPredicate(private val prefixes: HashSet<String>) : (String?) -> Boolean {
    override fun invoke(text: String?): Boolean = prefixes.any { text!!.startsWith(it) }
}
