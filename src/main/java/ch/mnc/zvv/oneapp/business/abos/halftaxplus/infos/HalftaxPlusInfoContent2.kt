/*
 * Shows one of three pieces of Compose UI, picked by variant, through the composer passed in as
 * the first argument. Variants 0 and 1 draw a 28 dp info icon tinted with onPrimary. The icon acts
 * as a button whose click runs HalftaxPlusInfoNavigation with destination 2 or 17. Any other
 * variant draws a Column filled with the background colour and hands
 * HalftaxPlusInfoContent(context, 5) to FftUtils.renderContainer. The click handler is kept in a
 * remembered slot and is built again only when the context instance changes.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.content.Context
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as u_2
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import theme.LayoutArrangements
import ch.mnc.zvv.oneapp.integration.R
import components.FftUtils

@Suppress("UNCHECKED_CAST")
class HalftaxPlusInfoContent2(val context: Context, val variant: Int) : (Any?, Any?) -> Unit {
   /**
    * p1 must be a Composer and p2 a Number, or the casts throw ClassCastException.
    */
   override fun invoke(p1: Any?, p2: Any?) {
      when (variant) {
         0 -> {
            val composer = p1 as u_2
            // Example: a flags value of 6 gives 6 and 3 = 2, so while the composer is skipping,
            // the whole group is skipped and nothing is drawn again.
            if (((p2 as Number).toInt() and 3) == 2 && (composer as u_2).skipping) {
               (composer as u_2).skipToGroupEnd()
            } else {
               val role = Role.Button
               val composerImpl = composer as u_2
               // This group only brackets the remembered click handler, and it must be closed at
               // endReplaceGroup before the icon is drawn.
               composerImpl.startReplaceGroup(-77576207)
               val invalid = composerImpl.changedInstance(context)
               var rememberedValue = composerImpl.rememberedValue()
               // The cached handler is reused unless the context instance has changed or the slot
               // is still empty, so clickable gets the same onClick object across recompositions.
               if (invalid || rememberedValue == Composer.Empty) {
                  // Destination 2 opens HalftaxPlusOffersListInfoActivity.
                  rememberedValue = HalftaxPlusInfoNavigation(context, 2)
                  composerImpl.updateRememberedValue(rememberedValue)
               }
               @Suppress("UNCHECKED_CAST")
               val navigationClick = rememberedValue as () -> Unit
               composerImpl.endReplaceGroup()
               // Role.Button makes accessibility services announce the icon as a button, and the
               // 28 dp size sets both the drawn area and the touch area.
               val modifier = Modifier.clickable(role = role, onClick = navigationClick).size(28.dp)
               val icon: @Composable () -> Unit = {
               val painter = painterResource(R.drawable.ic_i)
               val description = stringResource(R.string.more_infos)
               val color = MaterialTheme.colorScheme.onPrimary
               Image(
                  painter, description, modifier,
                  colorFilter = ColorFilter.tint(color, BlendMode.SrcIn),
               )
               }
               (icon as Function2<Composer, Int, Unit>)(composerImpl, 0)
            }
         }

         1 -> {
            val composer = p1 as u_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as u_2).skipping) {
               (composer as u_2).skipToGroupEnd()
            } else {
               val role = Role.Button
               val composerImpl = composer as u_2
               composerImpl.startReplaceGroup(-2067705205)
               val invalid = composerImpl.changedInstance(context)
               var rememberedValue = composerImpl.rememberedValue()
               if (invalid || rememberedValue == Composer.Empty) {
                  // HalftaxPlusInfoNavigation has no case for 17, so this click falls to its else
                  // branch and opens BoatCruiseListInfoActivity.
                  rememberedValue = HalftaxPlusInfoNavigation(context, 17)
                  composerImpl.updateRememberedValue(rememberedValue)
               }
               @Suppress("UNCHECKED_CAST")
               val navigationClick = rememberedValue as () -> Unit
               composerImpl.endReplaceGroup()
               val modifier = Modifier.clickable(role = role, onClick = navigationClick).size(28.dp)
               val icon: @Composable () -> Unit = {
               val painter = painterResource(R.drawable.ic_i)
               val description = stringResource(R.string.more_infos)
               val color = MaterialTheme.colorScheme.onPrimary
               Image(
                  painter, description, modifier,
                  colorFilter = ColorFilter.tint(color, BlendMode.SrcIn),
               )
               }
               (icon as Function2<Composer, Int, Unit>)(composerImpl, 0)
            }
         }

         else -> {
            val composer = p1 as u_2
            if (((p2 as Number).toInt() and 3) == 2 && (composer as u_2).skipping) {
               (composer as u_2).skipToGroupEnd()
            } else {
               // This branch runs the same skip check as the icon variants but remembers nothing.
               val container: @Composable () -> Unit = {
               val composer = currentComposer
               val background = MaterialTheme.colorScheme.background
               val shape = RectangleShape
               val modifier = Modifier.background(background, shape)
               Column(modifier, verticalArrangement = LayoutArrangements.vertical, horizontalAlignment = Alignment.Start) {
               // Only the content lambda, the composer and the two trailing integers carry
               // information here, and the content lambda is HalftaxPlusInfoContent variant 5
               // wrapped with tracking enabled.
               FftUtils.renderContainer(
                  null, 0L, null, 0.0f, 0.0f, 0, null,
                  rememberComposableLambda(75197863, true, HalftaxPlusInfoContent(context, 5)),
                  composer,
                  12779520, 95
               )
               }
               }
               (container as Function2<Composer, Int, Unit>)(composer, 0)
            }
         }
      }
   }
}
