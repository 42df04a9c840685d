/*
 * Turns a Traveller into values for a form row: the birthdate formatted with technicalDateFormat,
 * or null when the traveller has none, plus the full name, a selection flag and a state.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.runtime.h2_2
import ch.mnc.zvv.oneapp.extensions.technicalDateFormat
import ch.mnc.zvv.oneapp.models.Traveller

class TravellerFormData constructor(
        traveller: Traveller,
        @JvmField
        val selected: Boolean,
        @JvmField
        val state: h2_2
) {
    @JvmField
    val birthdate = traveller.birthdate?.let { technicalDateFormat().format(it) }
    @JvmField
    val fullname = traveller.fullname
}
