package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.gestures.c0_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.r3_2
import androidx.compose.runtime.snapshotFlow

internal suspend fun sliderAnimationCoroutine(sliderState: c0_2, state: r3_2, shouldStartLoadingAnimation: l1_2) {
    // snapshotFlow emits only when the value actually changes between snapshots, and collect
    // suspends until the calling coroutine is cancelled.
    val sliderValue = snapshotFlow { sliderState.i.floatValue }
    sliderValue.collect(CheckInStateCollector(state = state, shouldStartLoadingAnimation = shouldStartLoadingAnimation))
}
