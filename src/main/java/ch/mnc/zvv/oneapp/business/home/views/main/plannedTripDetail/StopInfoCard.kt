package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.l1_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.u_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.q_2
import androidx.compose.ui.semantics.l_2
import androidx.compose.ui.t
import androidx.compose.ui.text.n0_2
import androidx.work.impl.utils.j_2
import ch.mnc.zvv.oneapp.business.home.views.common.MapUiCallback
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse
import theme.Arrangements
import theme.Dimensions
import unnamed.Helpers

/** Card content with the next departure platform of a stop, its track and an optional note below. */
class StopInfoCard(val note: CharSequence?, val stop: TripResponse.Stop, val highlightTrack: Boolean) : (c0_2, n_2, Int) -> Unit {

  override fun invoke(scope: c0_2, composer: n_2, changed: Int) {
    // When changed masked with 0x11 equals 16 and z() reports true, Q() is called and nothing of
    // the card is emitted on this pass.
    if ((changed and 0x11) == 16 && (composer as u_2).z()) {
      (composer as u_2).Q()
    } else {
      val arrangement = Arrangements.cardContent
      val padding = Dimensions.cardPadding
      val modifier = q_2.a
      val paddedModifier: t = androidx.compose.foundation.layout.b_2.q(modifier, padding)
      val composerImpl = composer as u_2
      composerImpl.X(-701770358)
      var semanticsBlock = composerImpl.K()
      val emptySlot: e1_2 = m_2.a
      // The column semantics lambda captures nothing. It is built only when the stored value
      // equals emptySlot and is reused after that.
      if (semanticsBlock == emptySlot) {
        semanticsBlock = MapUiCallback(6)
        composerImpl.i0(semanticsBlock)
      }
      val semanticsProperties = semanticsBlock as (Any?) -> Unit
      composerImpl.q(false)
      val columnModifier: t = l_2.a(paddedModifier, true, semanticsProperties)
      val columnPolicy: b0_2 = z_2.a(arrangement, androidx.compose.ui.b_2.m, composerImpl, 6)
      val columnKeyHash = composerImpl.S.hashCode()
      val columnLocals: x1_2 = composerImpl.l()
      val columnMaterialized: t = androidx.compose.ui.a_2.c(composerImpl, columnModifier)
      val constructor = androidx.compose.ui.node.m_2.b
      composerImpl.b0()
      if (composerImpl.R) {
        composerImpl.k(constructor)
      } else {
        composerImpl.l0()
      }
      val setMeasurePolicy = androidx.compose.ui.node.m_2.g
      androidx.compose.runtime.c_2.F(composerImpl, setMeasurePolicy, columnPolicy)
      val setLocals = androidx.compose.ui.node.m_2.f
      androidx.compose.runtime.c_2.F(composerImpl, setLocals, columnLocals)
      val setKeyHash = androidx.compose.ui.node.m_2.j
      // The key hash is written only when R is set or the stored value differs from columnKeyHash.
      if (composerImpl.R || composerImpl.K() != columnKeyHash) {
        Helpers.applyCompoundKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
      }
      val setModifier = androidx.compose.ui.node.m_2.d
      androidx.compose.runtime.c_2.F(composerImpl, setModifier, columnMaterialized)
      val rowPolicy: j1_2 = h1_2.a(i_2.a, androidx.compose.ui.b_2.j, composerImpl, 0)
      val rowKeyHash = composerImpl.S.hashCode()
      val rowLocals: x1_2 = composerImpl.l()
      val rowMaterialized: t = androidx.compose.ui.a_2.c(composerImpl, modifier)
      composerImpl.b0()
      if (composerImpl.R) {
        composerImpl.k(constructor)
      } else {
        composerImpl.l0()
      }
      androidx.compose.runtime.c_2.F(composerImpl, setMeasurePolicy, rowPolicy)
      androidx.compose.runtime.c_2.F(composerImpl, setLocals, rowLocals)
      if (composerImpl.R || composerImpl.K() != rowKeyHash) {
        Helpers.applyCompoundKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
      }
      androidx.compose.runtime.c_2.F(composerImpl, setModifier, rowMaterialized)
      // The title is the string resource formatted with stop.name as its only argument.
      val title = qc.z_2.h(R.string.home_trip_change_next_depart_platform, arrayOf<Any?>(stop.name), composerImpl)
      val typography: s3_2 = hb_2.a
      fb_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        (composerImpl.j(typography) as gb).n, composerImpl, 0, 0, 65534)
      val rtOrTrack = stop.rtOrTrack
      // This call runs whether or not rtOrTrack is null, so its matching q(false) must stay
      // outside the null check.
      composerImpl.X(426661435)
      if (rtOrTrack != null) {
        androidx.compose.foundation.layout.b_2.e(composerImpl, k1_2.a(l1_2.a, modifier))
        val highlight = highlightTrack
        val trackStyle: n0_2
        // A highlighted track uses style n and the validityInvalid color; otherwise it uses style
        // k and textColor. Each branch opens its own key, so their slots never mix.
        if (highlight) {
          composerImpl.X(-305663729)
          trackStyle = (composerImpl.j(typography) as gb).n
        } else {
          composerImpl.X(-305662386)
          trackStyle = (composerImpl.j(typography) as gb).k
        }
        composerImpl.q(false)
        val trackColor = qc.t.e(composerImpl, if (highlight) R.color.validityInvalid else R.color.textColor)
        composerImpl.X(-305653235)
        // Unlike the column semantics, this lambda captures rtOrTrack and is rebuilt whenever
        // rtOrTrack changes.
        val trackChanged = composerImpl.f(rtOrTrack)
        var trackSemantics = composerImpl.K()
        if (trackChanged || trackSemantics == emptySlot) {
          trackSemantics = j_2(rtOrTrack, 25)
          composerImpl.i0(trackSemantics)
        }
        val trackSemanticsProperties = trackSemantics as (Any?) -> Unit
        composerImpl.q(false)
        fb_2.b(rtOrTrack, l_2.a(modifier, false, trackSemanticsProperties), trackColor, 0L, null, null, null, 0L, null,
          null, 0L, 0, false, 0, 0, null, trackStyle, composerImpl, 0, 0, 65528)
      }
      // These closings mirror the openings in reverse: q(false) pairs with the X(426661435) group,
      // then q(true) pairs with the row.
      composerImpl.q(false)
      composerImpl.q(true)
      composerImpl.X(248295361)
      val noteText = note
      // Only a null note is skipped; an empty note still emits an empty text.
      if (noteText != null) {
        fb_2.b(noteText.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          (composerImpl.j(typography) as gb).k, composerImpl, 0, 0, 65534)
      }
      // q(false) pairs with the X(248295361) group, and the final q(true) pairs with the column.
      composerImpl.q(false)
      composerImpl.q(true)
    }
  }
}
