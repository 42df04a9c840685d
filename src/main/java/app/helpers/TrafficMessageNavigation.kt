package app.helpers

import android.content.Context
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailActivity

/** Opens the detail screen of a traffic message, as the message rows do when tapped. */
fun Context.openTrafficMessage(message: TrafficMessage) = TrafficMessageDetailActivity.open(this, message)
