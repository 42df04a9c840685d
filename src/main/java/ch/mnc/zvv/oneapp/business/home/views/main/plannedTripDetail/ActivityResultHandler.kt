/*
 * Holds five untyped values and runs the action chosen by kind, ignoring the passed result; kind 0
 * casts them to an activity, two stops, a trip and a saved trip and starts a timetable ticket
 * order.
 */
package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.orderTicketForTrip
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse

class ActivityResultHandler(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val kind: Int) : (Any?) -> Unit {

  /**
   * Kind 0 starts the order flow from a saved trip; the other kinds, which no caller builds, stand
   * in ActivityResultHandlerUnbuilt.kt.
   */
  override fun invoke(result: Any?): Unit = when (kind) {
    0 -> {
      val activity = first as BaseActivity?
      val from = second as Stop?
      val to = third as Stop?
      val trip = fourth as TripResponse.Trip?
      val savedTrip = fifth as SavedTrip
      if (activity != null) {
        val viaList = savedTrip.viaList
        // Needs non-null from, to and trip here or !! throws; the via stop uses only the first
        // comma-separated viaList entry, so "123,456" gives 123, which is parsed as an int.
        activity.orderTicketForTrip(from!!, to!!, trip!!, SaleFunnel.Timetable, viaStopDidok =
          if (viaList != null) Stop.didokOnlyStop(Integer.parseInt(viaList.split(",").first())).didok.toString() else null)
      }
      Unit
    }
    else -> Unit
  }
}
