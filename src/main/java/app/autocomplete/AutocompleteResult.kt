/*
 * Holds one autocomplete outcome: the formatted suggestion, the concatenated extracted values, the
 * match score as affinity, and whether the rest of the format is optional. Equality and hashing
 * cover all four fields.
 */
package app.autocomplete

import caret.Suggestion

class AutocompleteResult(@JvmField val formattedText: Suggestion, @JvmField val extractedValue: String, @JvmField val affinity: Int, @JvmField val complete: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutocompleteResult) return false

        if (formattedText != other.formattedText) return false
        if (extractedValue != other.extractedValue) return false
        if (affinity != other.affinity) return false
        return complete == other.complete
    }

    /**
     * Combines fields with multiplier 31, counting complete as 1 or 0.
     */
    override fun hashCode(): Int {
        var h = formattedText.hashCode()
        h = 31 * h + extractedValue.hashCode()
        h = 31 * h + affinity
        h = 31 * h + (if (complete) 1 else 0)
        return h
    }

    override fun toString(): String {
        return "Result(formattedText=$formattedText, extractedValue=$extractedValue, affinity=$affinity, complete=$complete)"
    }
}
