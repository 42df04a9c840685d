package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.Stop
import text.search.SearchResult
import text.search.SearchResultRange

/**
 * Matches a typed query against stop names that are already normalized for search (lower case,
 * without accents). Every word of the query must be found; a word found at the start of a name
 * or of one of its words scores higher than one found inside a word.
 */
class SearchString {
    var query: String = ""
    var searchWords: List<String> = emptyList()

    /** Sets the query and splits it into its words. */
    fun use(query: String) {
        this.query = query
        searchWords = query.split(Regex("\\s+")).filter { it.isNotEmpty() }
    }

    /** The exact match of every query word in text, or null when a word is missing. */
    fun compute(text: String): SearchResult? {
        val ranges = ArrayList<SearchResultRange>()
        var score = 0.0
        for (word in searchWords.filter { it.isNotEmpty() }) {
            val index = text.indexOf(word)
            if (index < 0) return null
            ranges.add(SearchResultRange(index, index + word.length, word.length))
            score += if (index == 0) 3.0 else if (text[index - 1] == ' ') 2.0 else 1.0
        }
        if (text == query) score += 10.0
        return SearchResult(ranges, score)
    }

    /**
     * The stops whose names match each query word with at most one wrong, missing or extra
     * letter, as copies that carry their match; used when no name matches exactly.
     */
    fun searchFuzzy(stops: List<Stop>): List<Stop> {
        val found = ArrayList<Stop>()
        for (stop in stops) {
            val words = stop.nameWithoutAccents.split(' ')
            val ranges = ArrayList<SearchResultRange>()
            var matched = true
            for (word in searchWords) {
                var start = 0
                val hit = words.firstOrNull { candidate ->
                    val close = withinOneEdit(word, candidate.take(word.length + 1)) || withinOneEdit(word, candidate.take(word.length))
                    if (!close) start += candidate.length + 1
                    close
                }
                if (hit == null) {
                    matched = false
                    break
                }
                ranges.add(SearchResultRange(start, start + hit.length, hit.length))
            }
            if (matched && searchWords.isNotEmpty()) {
                found.add(stop.copy().also { it.result = SearchResult(ranges, 0.5 * ranges.size) })
            }
        }
        return found
    }

    private fun withinOneEdit(a: String, b: String): Boolean {
        if (kotlin.math.abs(a.length - b.length) > 1) return false
        var i = 0
        var j = 0
        var edits = 0
        while (i < a.length && j < b.length) {
            if (a[i] == b[j]) {
                i++
                j++
                continue
            }
            if (++edits > 1) return false
            when {
                a.length > b.length -> i++
                a.length < b.length -> j++
                else -> {
                    i++
                    j++
                }
            }
        }
        return edits + (a.length - i) + (b.length - j) <= 1
    }
}
