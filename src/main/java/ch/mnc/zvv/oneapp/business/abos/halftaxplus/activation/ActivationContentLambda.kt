package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as u_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R
import common.AppComposables
import components.DividerLine
import drawing.ColorDrawLambda
import app.ui.support.UiHelpers

/**
 * Mode 0 draws the icon followed by a marker, placed at a fraction of the width. Any other mode
 * draws a divider and passes factor to b_2.s as its third argument.
 */
@Suppress("UNCHECKED_CAST")
class ActivationContentLambda(val factor: Float, val mode: Int) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> {
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When bits 1 and 2 of changed are both clear, they are filled from f(scope): 4 if
                // it returns true, 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as u_2).changed(scope)) 4 else 2)
                }

                // 0x13 covers bits 0, 1 and 4. The else branch runs unless bits 1 and 4 are set,
                // bit 0 is clear (value 18) and z() returns true.
                if ((changed and 0x13) == 18 && (composer as u_2).skipping) {
                    (composer as u_2).skipToGroupEnd()
                } else {
                    // Centres the 30 dp icon on the given fraction of the available width
                    val offset = scope.constraints.maxWidth * factor - AppComposables.dpToPx(30) / 2.0f
                    val composerImpl = composer as u_2
                    composerImpl.startReplaceGroup(-1595411680)
                    val offsetChanged = composerImpl.changed(offset)
                    var offsetBlock = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    // The offset block is rebuilt only when c(offset) returns true or the slot
                    // still holds the empty marker. Otherwise the stored block and the offset it
                    // captured are reused.
                    if (offsetChanged || offsetBlock === empty) {
                        offsetBlock = { _: Density ->
                            IntOffset(offset.toInt(), 0)
                        }
                        composerImpl.updateRememberedValue(offsetBlock)
                    }
                    val offsetFunction = offsetBlock as Density.() -> IntOffset
                    composerImpl.endReplaceGroup()

                    val modifier = Modifier
                    val offsetModifier = modifier.offset(offsetFunction)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val marker: @Composable () -> Unit = {
                    Column(offsetModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = centerHorizontally) {
                    val textColor = colorResource(R.color.textColor)
                    val busIcon = painterResource(R.drawable.ic_bus_halbtax_plus)
                    val tint = ColorFilter.tint(textColor, BlendMode.SrcIn)
                    Image(busIcon, null, modifier.size(30.dp), colorFilter = tint)
                    val markerModifier = modifier.size(8.dp)
                    // As with the offset block, the draw lambda is replaced only when textColor
                    // changes, so it stays keyed on textColor.
                    val onDraw = remember<Any>(textColor) { ColorDrawLambda(1, textColor) } as DrawScope.() -> Unit
                    Canvas(markerModifier, onDraw)
                    }
                    }
                    (marker as Function2<Composer, Int, Unit>)(composerImpl, 0)
                }
            }
            else -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as u_2).changed(columnScope)) 4 else 2)
                }

                if ((changed and 0x13) == 18 && (composer as u_2).skipping) {
                    (composer as u_2).skipToGroupEnd()
                } else {
                    val centerHorizontally = Alignment.CenterHorizontally
                    DividerLine(
                        with(columnScope) { Modifier.align(centerHorizontally) }.padding(vertical = factor.dp),
                        0.0f,
                        0L,
                        0L,
                        composer,
                        0,
                        14
                    )
                }
            }
        }
    }
}
