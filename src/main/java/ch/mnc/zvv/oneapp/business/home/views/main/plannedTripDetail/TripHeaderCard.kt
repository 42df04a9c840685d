/*
 * Builds card content for a saved trip. A first call receives the origin and destination with an
 * arrow string between them, the origin time and a nested ComposeContentLambda for savedTrip and
 * activity. Outside previews, an embedded Android view of the trip follows under a full-size click
 * target. The view factory, update callback and click handler sit in remembered composer slots and
 * are rebuilt only when a captured input changes.
 */
package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import android.content.Context
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as u_2
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.n1_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.viewinterop.AndroidView
import androidx.glance.appwidget.protobuf.m0_2
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.ComposeContentLambda
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.business.home.views.common.MapUiCallback
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import preview.isInPreview

/** Card content with the trip header and the embedded trip view; previews show a placeholder text instead. */
@Suppress("UNCHECKED_CAST")
class TripHeaderCard(val trip: TripResponse.Trip, val savedTrip: SavedTrip, val activity: BaseActivity?, val from: Stop, val to: Stop) : (Any?, Composer, Int) -> Unit {

  override fun invoke(scope: Any?, composer: Composer, changed: Int) {
    // Same skip rule as in StopInfoCard: a masked value of 16 with skipping allowed keeps the last
    // output.
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val card: @Composable () -> Unit = {
      io.sentry.config.a_2.l(null, n1_2.j(trip.headerTripOrigin, " \u2794 ", trip.headerTripDestination),
        trip.headerTripOriginTime, null,
        { (ComposeContentLambda(5, savedTrip, activity) as Function2<Composer, Int, Unit>)(currentComposer, 0) })
      if (!isInPreview()) {
        val composerImpl = composer as u_2
        // The device and preview branches each open their own group key, so switching between them
        // keeps the slot table consistent.
        composerImpl.startReplaceGroup(-1340143984)
        val minSize = IntrinsicSize.Min
        val modifier = Modifier
        // Min intrinsic height makes the box only as tall as its content needs, so the fillMaxSize
        // click box below matches the embedded view instead of stretching.
        val boxModifier: Modifier = modifier.height(minSize)
        val topStart = Alignment.TopStart
        Box(boxModifier, topStart) {
        val fillModifier: Modifier = modifier.fillMaxWidth()
        composerImpl.startReplaceGroup(2078551931)
        // changedInstance compares by identity; a new trip object rebuilds the BoardActionHandler
        // factory that is handed to AndroidView.
        val tripChanged = composerImpl.changedInstance(trip)
        var viewFactory = composerImpl.rememberedValue()
        val emptySlot = Composer.Empty
        if (tripChanged || viewFactory == emptySlot) {
          viewFactory = BoardActionHandler(trip, 3)
          composerImpl.updateRememberedValue(viewFactory)
        }
        val createView = viewFactory as (Context) -> View
        var viewUpdate = m0_2.g(composerImpl, false, 2078565151)
        // Filled only while the slot is still Composer.Empty, since this callback takes no input.
        if (viewUpdate == emptySlot) {
          viewUpdate = MapUiCallback(7)
          composerImpl.updateRememberedValue(viewUpdate)
        }
        val updateView = viewUpdate as (View) -> Unit
        composerImpl.endReplaceGroup()
        AndroidView(createView, fillModifier, updateView)
        val role: Role = m0_2.d(0, composerImpl, 2078570826)
        // Uses or rather than ||, so all four changedInstance calls run on every pass and keep
        // their slots; any differing instance rebuilds the click lambda.
        val inputsChanged = composerImpl.changedInstance(activity) or composerImpl.changedInstance(trip) or composerImpl.changedInstance(from) or composerImpl.changedInstance(to)
        var onClick = composerImpl.rememberedValue()
        if (inputsChanged || onClick == emptySlot) {
          onClick = androidx.work.impl.utils.p_2(activity, trip, from, to, 6)
          composerImpl.updateRememberedValue(onClick)
        }
        val onClickAction = onClick as () -> Unit
        composerImpl.endReplaceGroup()
        // Placed after the AndroidView in the same Box, so it lies on top and takes taps over the
        // whole area with the given role.
        val clickModifier: Modifier = modifier.clickable(role = role, onClick = onClickAction).fillMaxSize()
        Box(clickModifier, topStart) {}
        }
        composerImpl.endReplaceGroup()
      } else {
        val composerImpl = composer as u_2
        composerImpl.startReplaceGroup(-1339132609)
        Text("HafasTripView")
        composerImpl.endReplaceGroup()
      }
      }
      (card as Function2<Composer, Int, Unit>)(composer, 0)
    }
  }
}
