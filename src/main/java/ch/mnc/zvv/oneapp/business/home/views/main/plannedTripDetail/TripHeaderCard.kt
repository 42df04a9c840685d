package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.q0
import androidx.compose.material3.fb_2
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.u_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.j_2
import androidx.compose.ui.layout.n0_2
import androidx.compose.ui.node.l_2
import androidx.compose.ui.node.m_2
import androidx.compose.ui.q_2
import androidx.compose.ui.semantics.g
import androidx.compose.ui.t
import androidx.glance.appwidget.protobuf.m0_2
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.ComposeContentLambda
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.business.home.views.common.MapUiCallback
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import preview.PreviewUtils
import unnamed.Helpers

/** Card content with the trip header and the embedded trip view; previews show a placeholder text instead. */
class TripHeaderCard(val trip: TripResponse.Trip, val savedTrip: SavedTrip, val activity: BaseActivity?, val from: Stop, val to: Stop) : (c0_2, n_2, Int) -> Unit {

  override fun invoke(scope: c0_2, composer: n_2, changed: Int) {
    // This uses the same skip rule as StopInfoCard.
    if ((changed and 0x11) == 16 && (composer as u_2).z()) {
      (composer as u_2).Q()
    } else {
      io.sentry.config.a_2.l(null, n1_2.j(trip.headerTripOrigin, " \u2794 ", trip.headerTripDestination),
        trip.headerTripOriginTime, null,
        b0.f_2.e(-1271796117, ComposeContentLambda(5, savedTrip, activity), composer), composer, 24576, 9)
      // The embedded trip view and its click layer are emitted only outside a preview. The two
      // branches open different X keys, so their slots never mix.
      if (!PreviewUtils.isInPreview(composer)) {
        val composerImpl = composer as u_2
        composerImpl.X(-1340143984)
        val minSize = q0.Min
        val modifier = q_2.a
        val boxModifier: t = androidx.compose.foundation.layout.b_2.l(modifier, minSize)
        val topStart: j_2 = androidx.compose.ui.b_2.a
        val boxPolicy: n0_2 = p_2.e(topStart, false)
        val boxKeyHash = composerImpl.S.hashCode()
        val boxLocals: x1_2 = composerImpl.l()
        val boxMaterialized: t = androidx.compose.ui.a_2.c(composerImpl, boxModifier)
        val constructor: l_2 = m_2.b
        composerImpl.b0()
        if (composerImpl.R) {
          composerImpl.k(constructor)
        } else {
          composerImpl.l0()
        }
        val setMeasurePolicy = m_2.g
        androidx.compose.runtime.c_2.F(composerImpl, setMeasurePolicy, boxPolicy)
        val setLocals = m_2.f
        androidx.compose.runtime.c_2.F(composerImpl, setLocals, boxLocals)
        val setKeyHash = m_2.j
        if (composerImpl.R || composerImpl.K() != boxKeyHash) {
          Helpers.applyCompoundKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        val setModifier = m_2.d
        androidx.compose.runtime.c_2.F(composerImpl, setModifier, boxMaterialized)
        val fillModifier: t = m1_2.c(modifier, 1.0f)
        composerImpl.X(2078551931)
        // The view factory captures trip and is rebuilt whenever trip changes.
        val tripChanged = composerImpl.h(trip)
        var viewFactory = composerImpl.K()
        val emptySlot: e1_2 = androidx.compose.runtime.m_2.a
        if (tripChanged || viewFactory == emptySlot) {
          viewFactory = BoardActionHandler(trip, 3)
          composerImpl.i0(viewFactory)
        }
        val createView = viewFactory as (Context) -> View
        var viewUpdate = m0_2.g(composerImpl, false, 2078565151)
        // The update lambda captures nothing, so it is created once and reused.
        if (viewUpdate == emptySlot) {
          viewUpdate = MapUiCallback(7)
          composerImpl.i0(viewUpdate)
        }
        val updateView = viewUpdate as (View) -> Unit
        composerImpl.q(false)
        androidx.compose.ui.viewinterop.q_2.a(432, 0, composerImpl, fillModifier, createView, updateView)
        val role: g = m0_2.d(0, composerImpl, 2078570826)
        // Plain or, not ||, makes h() run for all four inputs on every pass, whatever the earlier
        // results. A change in any of the four rebuilds onClick.
        val inputsChanged = composerImpl.h(activity) or composerImpl.h(trip) or composerImpl.h(from) or composerImpl.h(to)
        var onClick = composerImpl.K()
        if (inputsChanged || onClick == emptySlot) {
          onClick = androidx.work.impl.utils.p_2(activity, trip, from, to, 6)
          composerImpl.i0(onClick)
        }
        val onClickAction = onClick as () -> Unit
        composerImpl.q(false)
        // The click handler sits on a separate container emitted after the embedded view, not on
        // the view itself, and it carries the role built above.
        val clickModifier: t = androidx.compose.foundation.q_2.k(modifier, false, null, role, onClickAction, 3).i(m1_2.c)
        val clickPolicy: n0_2 = p_2.e(topStart, false)
        val clickKeyHash = composerImpl.S.hashCode()
        val clickLocals: x1_2 = composerImpl.l()
        val clickMaterialized: t = androidx.compose.ui.a_2.c(composerImpl, clickModifier)
        composerImpl.b0()
        if (composerImpl.R) {
          composerImpl.k(constructor)
        } else {
          composerImpl.l0()
        }
        androidx.compose.runtime.c_2.F(composerImpl, setMeasurePolicy, clickPolicy)
        androidx.compose.runtime.c_2.F(composerImpl, setLocals, clickLocals)
        if (composerImpl.R || composerImpl.K() != clickKeyHash) {
          Helpers.applyCompoundKeyHash(clickKeyHash, composerImpl, clickKeyHash, setKeyHash)
        }
        androidx.compose.runtime.c_2.F(composerImpl, setModifier, clickMaterialized)
        // These closings match, in reverse, the click container, the outer container and the
        // X(-1340143984) group; their order must stay the same.
        composerImpl.q(true)
        composerImpl.q(true)
        composerImpl.q(false)
      } else {
        val composerImpl = composer as u_2
        composerImpl.X(-1339132609)
        // Preview output has only this text, with no trip view and no click handling.
        fb_2.b("HafasTripView", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
          composerImpl, 6, 0, 131070)
        composerImpl.q(false)
      }
    }
  }
}
