/*
 * Builds card content for a stop as a padded column. A row holds a label formatted from the stop
 * name and, when stop.rtOrTrack is non-null, that track text pushed to the row's end; the optional
 * note follows underneath. highlightTrack picks the track's style and color, and both semantics
 * lambdas are kept in remembered composer slots so recomposition reuses them.
 */
package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.work.impl.utils.j_2
import ch.mnc.zvv.oneapp.business.home.views.common.MapUiCallback
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse
import theme.Arrangements
import theme.Dimensions

/** Card content with the next departure platform of a stop, its track and an optional note below. */
@Suppress("UNCHECKED_CAST")
class StopInfoCard(val note: CharSequence?, val stop: TripResponse.Stop, val highlightTrack: Boolean) : (Any?, Composer, Int) -> Unit {

  override fun invoke(scope: Any?, composer: Composer, changed: Int) {
    // Skips when changed masked with 0x11 equals 16 and the composer allows skipping, so changed
    // 16 or 18 skips but 17 redraws.
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val arrangement = Arrangements.cardContent
      val padding = Dimensions.cardPadding
      val modifier = Modifier
      val paddedModifier: Modifier = modifier.padding(padding)
      val card: @Composable () -> Unit = {
      val composerImpl = currentComposer
      composerImpl.startReplaceGroup(-701770358)
      var semanticsBlock = composerImpl.rememberedValue()
      val emptySlot = Composer.Empty
      if (semanticsBlock == emptySlot) {
        // Composer.Empty means the slot was never filled; this lambda takes no per-call input, so
        // it is created on first composition only and reused afterwards.
        semanticsBlock = MapUiCallback(6)
        composerImpl.updateRememberedValue(semanticsBlock)
      }
      val semanticsProperties = semanticsBlock as (SemanticsPropertyReceiver) -> Unit
      composerImpl.endReplaceGroup()
      val columnModifier: Modifier = paddedModifier.semantics(true, semanticsProperties)
      Column(columnModifier, arrangement, Alignment.Start) {
      Row(modifier, Arrangement.Start, Alignment.Top) {
      val title = stringResource(R.string.home_trip_change_next_depart_platform, stop.name)
      val typography = MaterialTheme.typography
      Text(title, style = typography.labelMedium)
      val rtOrTrack = stop.rtOrTrack
      // Group starts and ends must pair up in the same order on every pass; this group wraps the
      // optional track so the slots stay aligned whether or not the track is shown.
      composerImpl.startReplaceGroup(426661435)
      if (rtOrTrack != null) {
        Spacer(Modifier.weight(1f))
        val highlight = highlightTrack
        val trackStyle: TextStyle
        if (highlight) {
          // Each style branch opens its own group, and one endReplaceGroup after the if closes
          // whichever was opened.
          composerImpl.startReplaceGroup(-305663729)
          trackStyle = typography.labelMedium
        } else {
          composerImpl.startReplaceGroup(-305662386)
          trackStyle = typography.bodyMedium
        }
        composerImpl.endReplaceGroup()
        // A highlighted track gets the validityInvalid color with labelMedium, any other gets
        // textColor with bodyMedium.
        val trackColor = colorResource(if (highlight) R.color.validityInvalid else R.color.textColor)
        composerImpl.startReplaceGroup(-305653235)
        // This lambda captures rtOrTrack, so it is rebuilt when the text changes, for example from
        // "3" to "4", and reused otherwise.
        val trackChanged = composerImpl.changed(rtOrTrack)
        var trackSemantics = composerImpl.rememberedValue()
        if (trackChanged || trackSemantics == emptySlot) {
          trackSemantics = j_2(rtOrTrack, 25)
          composerImpl.updateRememberedValue(trackSemantics)
        }
        val trackSemanticsProperties = trackSemantics as (SemanticsPropertyReceiver) -> Unit
        composerImpl.endReplaceGroup()
        Text(rtOrTrack, modifier.semantics(false, trackSemanticsProperties), trackColor, style = trackStyle)
      }
      composerImpl.endReplaceGroup()
      }
      // The note group is opened and closed even when note is null, keeping the slot layout the
      // same in both cases.
      composerImpl.startReplaceGroup(248295361)
      val noteText = note
      if (noteText != null) {
        Text(noteText.toString(), style = MaterialTheme.typography.bodyMedium)
      }
      composerImpl.endReplaceGroup()
      }
      }
      (card as Function2<Composer, Int, Unit>)(composer, 0)
    }
  }
}
