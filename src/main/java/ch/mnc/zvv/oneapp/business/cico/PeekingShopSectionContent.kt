/*
 * Draws the check-in slider as an AnchoredDraggableState with two anchors, CHECKED_OUT at 0 and
 * CHECKED_IN at the far end of the track, and hands everything to CicoSliderCard inside a Column.
 * The track width, a loading flag and a snap flag live in remembered state across recompositions.
 * One effect rebuilds the anchors whenever the track width changes. One runs
 * sliderAnimationCoroutine for the slider's whole life, and one sends the thumb back to the end
 * matching the check-in state once loading ends.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import checkin.CheckoutState

/**
 * The check-in slider: sliding the thumb to the end checks in while checked out, sliding it back checks out
 * while checked in; it follows the check-in state and takes no drag while not [enabled].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PeekingShopSectionContent(
    state: State<CheckoutState>,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onStart: () -> Unit,
    onStop: () -> Unit,
) {
    // The thumb width in dp, turned into pixels with the current density; thumbPx sets both the
    // far anchor's inset and the velocity threshold.
    val thumbSize = 56f
    val thumbPx = with(LocalDensity.current) { thumbSize.dp.toPx() }
    // The same state object goes to CicoSliderCard as thumbOffset, and its value as trackWidth;
    // while it is 0 both anchors sit at 0.
    val trackWidth = remember { mutableFloatStateOf(0f) }
    val isLoading = remember { mutableStateOf(false) }
    val shouldSnap = remember { mutableStateOf(false) }
    // Remembered without keys, so the initial anchor comes from the check-in state only once. The
    // halfway threshold means that on a 300 px drag distance, a release past 150 px settles at the
    // other end.
    val sliderState = remember {
        AnchoredDraggableState(
            initialValue = if (state.value == CheckoutState.CHECKED_IN || state.value == CheckoutState.CHECKING_IN) CicoUiState.CHECKED_IN else CicoUiState.CHECKED_OUT,
            positionalThreshold = { distance: Float -> distance / 2 },
            velocityThreshold = { thumbPx * 2 },
            snapAnimationSpec = tween(),
            decayAnimationSpec = exponentialDecay(),
        )
    }
    LaunchedEffect(trackWidth.floatValue) {
        sliderState.updateAnchors(DraggableAnchors {
            CicoUiState.CHECKED_OUT at 0f
            // maxOf keeps the anchor at 0 or more when the track is narrower than the thumb; with
            // a 400 px track and a 168 px thumb it lies at 232 px.
            CicoUiState.CHECKED_IN at maxOf(trackWidth.floatValue - thumbPx, 0f)
        }, sliderState.currentValue)
    }
    // sliderState is remembered and never replaced, so this effect starts once and is not
    // restarted.
    LaunchedEffect(sliderState) { sliderAnimationCoroutine(sliderState, state, isLoading) }
    // Once the loading pause is over, the thumb goes back to the end that the check-in state stands for.
    LaunchedEffect(state.value, isLoading.value) {
        if (!isLoading.value) {
            shouldSnap.value = true
            // CHECKING_IN counts as checked in here, as in the initial value above.
            val checkedIn = state.value == CheckoutState.CHECKED_IN || state.value == CheckoutState.CHECKING_IN
            SliderSnapLambda(shouldSnap, sliderState, if (checkedIn) CicoUiState.CHECKED_IN else CicoUiState.CHECKED_OUT).invoke()
        }
    }
    val interactionSource = remember { MutableInteractionSource() }
    Column(modifier) {
        // The composable that CicoSliderCard returns is called with this Column's scope;
        // isDisabled and isSliderEnabled both come from enabled.
        CicoSliderCard(
            padding = thumbSize,
            sliderState = sliderState,
            isLoading = isLoading.value,
            isDisabled = !enabled,
            interactionSource = interactionSource,
            thumbOffset = trackWidth,
            trackWidth = trackWidth.floatValue,
            checkoutState = state,
            isSliderEnabled = enabled,
            onCheckIn = onStart,
            onCheckOut = onStop,
        )(this)
    }
}
