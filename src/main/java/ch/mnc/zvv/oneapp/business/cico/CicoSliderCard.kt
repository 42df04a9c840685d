/*
 * Draws the check-in and check-out slider: a full-width rounded track that can be dragged
 * horizontally through the anchored-draggable state, a status label chosen from the checkout
 * state, and sliderPunkt placed at the start edge. Every input comes through the constructor, and
 * the composable invoke operator reads those values on each composition. A caller builds the
 * object and then calls it with a ColumnScope from inside a column.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.interaction.MutableInteractionSource as l_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState as j1_2
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R
import checkin.CheckoutState
import io.sentry.config.a_2.h as sliderPunkt

/**
 * padding serves both as the track height in dp and as the size passed to sliderPunkt, so 64f
 * gives a 64 dp track. checkoutState must hold a CheckoutState, or the casts below throw
 * ClassCastException.
 */
internal class CicoSliderCard(
    val padding: Float,
    val sliderState: AnchoredDraggableState<CicoUiState>,
    val isLoading: Boolean,
    val isDisabled: Boolean,
    val interactionSource: l_2,
    val thumbOffset: j1_2,
    val trackWidth: Float,
    val checkoutState: State<*>,
    val isSliderEnabled: Boolean,
    val onCheckIn: () -> Unit,
    val onCheckOut: () -> Unit,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {

        // Dragging is enabled only when the card is neither loading nor disabled; isSliderEnabled
        // is not checked here and is only passed on. Each size change writes the measured width in
        // pixels into thumbOffset, so a 1080 px wide track stores 1080f.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(padding.dp)
            .clip(RoundedCornerShape(39))
            .anchoredDraggable(
                state = sliderState,
                orientation = Orientation.Horizontal,
                enabled = !isLoading && !isDisabled,
                interactionSource = interactionSource,
            )
            .onSizeChanged { size ->
                thumbOffset.value = size.width.toFloat()
            }
        ) {
            // With trackWidth 300, an offset of 100 is below 150 and puts the label at CenterEnd,
            // while an offset of 200 puts it at CenterStart.
            Text(
                text = when (checkoutState.value as CheckoutState) {
                    // The when covers every CheckoutState, so adding a state requires a new branch
                    // here. NOT_CONFIGURED and NOT_READY reuse the check-in prompt.
                    CheckoutState.CHECKED_IN -> stringResource(R.string.cico_slide_to_checkout)
                    CheckoutState.CHECKING_IN -> stringResource(R.string.cico_checking_in)
                    CheckoutState.CHECKED_OUT -> stringResource(R.string.cico_slide_to_checkin)
                    CheckoutState.CHECKING_OUT -> stringResource(R.string.cico_checking_out)
                    CheckoutState.UNKNOWN -> stringResource(R.string.cico_slider_working)
                    CheckoutState.NOT_CONFIGURED -> stringResource(R.string.cico_slide_to_checkin)
                    CheckoutState.NOT_READY -> stringResource(R.string.cico_slide_to_checkin)
                },
                style = MaterialTheme.typography.bodySmall,
                color = colorResource(id = R.color.cicoTextColor),
                modifier = Modifier
                    // the label sits on the side away from the thumb
                    .align(if (sliderState.offset < trackWidth / 2f) Alignment.CenterEnd else Alignment.CenterStart)
                    .padding(horizontal = 24.dp)
                    .semantics(mergeDescendants = false) {}
            )

            // onCheckIn and onCheckOut reach only sliderPunkt; this card never calls them itself.
            sliderPunkt(
                modifier = Modifier.align(Alignment.CenterStart),
                checkoutState = checkoutState.value as CheckoutState,
                sliderState = sliderState,
                isLoading = isLoading,
                isDisabled = isDisabled,
                isSliderEnabled = isSliderEnabled,
                size = padding,
                onCheckIn = onCheckIn,
                onCheckOut = onCheckOut,
            )
        }
    }

}
