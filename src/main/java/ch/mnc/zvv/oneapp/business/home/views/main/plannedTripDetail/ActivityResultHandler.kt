package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.OrderFlowKt
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import com.zalririx.sdk.internal.M4
import com.zalririx.sdk.internal.be_2
import com.zalririx.sdk.internal.mf_2
import kotlin.collections.o_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.r1_2
import kotlinx.coroutines.flow.s1_2

class ActivityResultHandler(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val kind: Int) : (Any?) -> Any? {

  /**
   * Kind 0 starts the order flow from a saved trip; every other kind hands all five values and the
   * result to M4.a.
   */
  override fun invoke(result: Any?): Any? = when (kind) {
    0 -> {
      val activity = first as BaseActivity?
      val from = second as Stop?
      val to = third as Stop?
      val trip = fourth as TripResponse.Trip?
      val savedTrip = fifth as SavedTrip
      // Without an activity nothing is started, but Unit is still returned.
      if (activity != null) {
        val viaList = savedTrip.viaList
        OrderFlowKt.startOrderFlow(activity, from, to, trip, SaleFunnel.Timetable,
          if (viaList != null) Stop.didokOnlyStop(Integer.parseInt(o_2.w0(viaList.split(",")) as String)) else null,
          16)
      }
      Unit
    }
    else -> M4.a(first as s1_2, second as f4.a_2, third as CoroutineScope, fourth as r1_2, fifth as mf_2, result as be_2)
  }
}
