/*
 * Wraps one trip note for display, exposing its value as text, or an empty string when the value
 * is null.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.models.TripResponse

class NoteViewModel(app: Application, note: TripResponse.Note) : BaseViewModel(app) {
    @JvmField
    val text = note.value ?: ""
}
