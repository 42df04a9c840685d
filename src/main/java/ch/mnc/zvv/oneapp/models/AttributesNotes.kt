/*
 * Turns raw attribute codes into display notes: listed codes become icon notes, and other codes
 * become text notes only if the injected service's current legend has them. Notes can be ranked by
 * a fixed bike-code order.
 */
package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.business.timetable.services.TimetableSituationsService
import ch.mnc.zvv.oneapp.integration.R
import di.lazyInject

sealed class AttributesNotes(
    open val key: String
) {
    data class Text(
        override val key: String
    ) : AttributesNotes(key)

    data class Image(
        val iconId: Int,
        override val key: String
    ) : AttributesNotes(key)

    val bikePriority: Int? get() {
        /**
         * Index in BIKE_PRIORITY_ORDER, lower first: "VN" gives 0, "VT" gives 4; codes outside it,
         * such as "VK", give null.
         */
        BIKE_PRIORITY_ORDER.indexOf(key).takeIf { it >= 0 }?.let { return it }
        return null
    }
    
    companion object {
        /**
         * lazyInject resolves this on first use, which happens only in the else branch of from.
         */
        private val situationsConnectionsService: TimetableSituationsService by lazyInject(TimetableSituationsService::class.java)
        
        private val BIKE_PRIORITY_ORDER = listOf<String>("VN", "VR", "VB", "VI", "VT")

        // Known keys map to an icon; any other key becomes a text note if the current legend knows it.
        fun from(key: String?): AttributesNotes? {
            // Spaces are stripped before matching, so "V B" matches "VB"; a null key goes to the
            // else branch.
            val modValue = key?.replace(" ", "")
            when (modValue) {
                "1" -> return Image(R.drawable.ic_1st_class_only, modValue)
                "2" -> return Image(R.drawable.ic_2nd_class_only, modValue)
                "FA" -> return Image(R.drawable.ic_family_zone, modValue)
                "SN" -> return Image(R.drawable.ic_catering_vending_machine, modValue)
                "VB" -> return Image(R.drawable.ic_bike_vb, modValue)
                "VK" -> return Image(R.drawable.ic_bike_vk, modValue)
                "VN" -> return Image(R.drawable.ic_bike_vn, modValue)
                "VR" -> return Image(R.drawable.ic_bike_vr, modValue)
                "WR" -> return Image(R.drawable.ic_catering_restaurant, modValue)
                "WS" -> return Image(R.drawable.ic_catering_bistro, modValue)
                "FZ" -> return Image(R.drawable.ic_family_zone, modValue)
                else -> {
                    // The legend lookup and the Text note use the original key, spaces included; a
                    // legend that isn't a Map, or lacks the key, yields null.
                    key
                        ?.takeIf { (situationsConnectionsService.currentLegend() as? Map<*, *>)?.get(it) != null }
                        ?.let { return Text(it) }
                    return null
                }
            }
        }
    }
}
