/*
 * Holds one traffic message for binding, with its start and end texts joined, e.g. "08:00 -
 * 10:00".
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel

class TrafficMessageItemViewModel(app: Application, message: TrafficMessage) : BaseViewModel(app) {
    val message: TrafficMessage = message
    val timeRange = "${message.startText} - ${message.endText}"
}
