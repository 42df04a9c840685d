/*
 * One invokable object with two modes set by kind: the composable modes pass p1 on as the composer
 * and return Unit, while the search mode treats p1 as the text and p2 as the start index. A search
 * returns the match position paired with the matched string's length, or null when nothing
 * matches. At any one position the list order of [items] breaks ties.
 */
package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import components.ServiceAlertList

/**
 * Kinds 0 and 1 recompose the kickback event list and the alert list;
 * any other kind finds the first of [items] at or after the given index.
 */
class DelimitedAnyOfSearch(
    private val items: List<*>,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Kind 2 selects the search branch, so a search object needs only its list of strings.
     */
    constructor(items: List<*>) : this(items, 0, 2)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            // Kinds 0 and 1 hand the caller's composer to the composable body; changed flag 1
            // makes it run instead of skipping.
            0, 1 -> {
                @Suppress("UNCHECKED_CAST")
                (body as (Composer, Int) -> Unit)(p1 as Composer, 1)
            }

            else -> {
                val sequence = p1 as CharSequence
                var index = p2 as Int
                @Suppress("UNCHECKED_CAST")
                val strings = this.items as List<String>
                val match: Pair<Int, String>?
                if (strings.size == 1) {
                    val single = strings.single()
                    val found = sequence.indexOf(single, index)
                    match = if (found >= 0) Pair(found, single) else null
                } else {
                    // Only the multi-string path clamps here: a start of -3 becomes 0, so the scan
                    // begins at the first character.
                    index = if (index < 0) 0 else index
                    // The range includes length itself, where only an empty string can match; a
                    // longer string fails regionMatches there because its region would run past
                    // the end.
                    val range = index..sequence.length
                    var found: Pair<Int, String>? = null
                    if (sequence is String) {
                        // Positions are tried in ascending order and, at each, [items] in list
                        // order with case-sensitive comparison: for ["ab", "a"] on "xab" from 0,
                        // position 0 fails and position 1 yields "ab", not "a".
                        for (position in range) {
                            val matched = strings.firstOrNull {
                                it.regionMatches(0, sequence, position, it.length, false)
                            }
                            if (matched != null) {
                                found = Pair(position, matched)
                                break
                            }
                        }
                    } else {
                        for (position in range) {
                            val matched = strings.firstOrNull {
                                it.regionMatches(0, sequence, position, it.length, false)
                            }
                            if (matched != null) {
                                found = Pair(position, matched)
                                break
                            }
                        }
                    }
                    match = found
                }
                // Continuing that example, the result is (1, 2): the position and the length of
                // "ab".
                return match?.let { Pair(it.first, it.second.length) }
            }
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private val body: @Composable () -> Unit = {
        if (kind == 0) {
            KickbackEventList(items as List<ch.mnc.zvv.oneapp.models.KickbackInfo.KickbackEvent>)
        } else {
            ServiceAlertList(items)
        }
    }
}
