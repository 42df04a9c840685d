/*
 * A view model for one via choice, pairing the given stop, exposed as stop, with one lokalnetz
 * string.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.models.Stop

class ViaLokalnetzItem(
    app: Application,
    from: Stop,
    val lokalnetz: String
) : BaseViewModel(app) {
    val stop: Stop = from
}
