/*
 * Holds the shared state for one cobrowsing indicator session: the permission and indicator
 * configuration, a nullable timetable callback, an event bus, and a BehaviorSubject seeded with
 * the starting widget position. Collaborators add their subscriptions to the shared composite so
 * that one dispose call ends them all. The indicator and overlay view references start null and
 * are assigned from outside.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import app.util3.MobileCoBrowsingIndicatorConfiguration
import ch.mnc.zvv.oneapp.business.timetable.TimetableCallback2
import com.ralderel.sdk.core.internal.ui.dragabble.RelativeWidgetPositionData
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingIndicatorView
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingFrameView as CobrowsingOverlayView
import io.reactivex.rxjava3.disposables.CompositeDisposable as RequestInterceptor
import events.CallEventBus

internal class CoBrowsingIndicatorController(
    val mobileCoBrowsingConfig: app.util3.MobileCoBrowsingPermissions,
    val coBrowsingIndicatorConfig: MobileCoBrowsingIndicatorConfiguration,
    val timetableResource: TimetableCallback2?,
    val cobrowsingIndicatorResource: CallEventBus<*>
) {
    // Initial widget position derived from the configured initial indicator position
    val visibilitySubject = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(when (coBrowsingIndicatorConfig.mobileCoBrowsingIndicatorButtonInitialPosition.ordinal) {
        // The enum ordinal picks the seed. For example, ordinal 2 seeds
        // RelativeWidgetPositionData(5). An ordinal above 3 throws NoWhenBranchMatchedException
        // during construction, and a BehaviorSubject replays this latest value to each new
        // subscriber.
        0 -> RelativeWidgetPositionData(10)
        1 -> RelativeWidgetPositionData(6)
        2 -> RelativeWidgetPositionData(5)
        3 -> RelativeWidgetPositionData(9)
        else -> throw NoWhenBranchMatchedException()
    })

    /**
     * DraggableOverlaySubscriber adds its drag observer here, so disposing this composite also
     * stops drag handling.
     */
    val disposables = RequestInterceptor()
    var indicatorView: CobrowsingIndicatorView? = null
    var overlayView: CobrowsingOverlayView? = null
}
