package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import androidx.compose.runtime.n1_2
import ch.mnc.zvv.oneapp.business.BaseViewModel

class TrafficMessageViewModel4(app: Application, message: TrafficMessage) : BaseViewModel(app) {
    val message: TrafficMessage = message
    /**
     * Computed once at construction from the message's start and end text.
     */
    val timeRange = n1_2.j(message.startText, " - ", message.endText)
}
