/*
 * Models legend entries, each a text plus a flag marking BAIM legends. The companion builds
 * ImageIcon entries from trip notes and checks whether a list holds any flagged entry.
 */
package ch.mnc.zvv.oneapp.models

sealed class TimetableLegend(open val text: String, open val isBaimLegend: Boolean = false) {

    data class ImageIcon(
        @Suppress("unused") val iconId: Int,
        override val text: String,
        override val isBaimLegend: Boolean = false
    ) : TimetableLegend(text, isBaimLegend)

    @Suppress("UNUSED")
    data class TextIcon(
        @Suppress("unused") val textLabel: String,
        override val text: String,
        override val isBaimLegend: Boolean = false
    ) : TimetableLegend(text, isBaimLegend)

    companion object {
        /**
         * Returns null unless the note has both a baimNoteKey and a value. The key's icon becomes
         * iconId and the value becomes the text.
         */
        fun from(note: TripResponse.Note, isBaimLegend: Boolean = false): TimetableLegend? {
            return note.baimNoteKey?.let {
                note.value?.let { text ->
                    ImageIcon(
                        iconId = it.icon,
                        text = text,
                        isBaimLegend = isBaimLegend
                    )
                }
            }
        }

        /**
         * Stops at the first flagged entry and returns true. An empty list, or a list with no
         * flagged entry, gives false.
         */
        fun hasBaimLegend(legends: List<TimetableLegend>): Boolean {
            if (legends.isEmpty()) return false
            for (legend in legends) if (legend.isBaimLegend) return true
            return false
        }
    }
}
