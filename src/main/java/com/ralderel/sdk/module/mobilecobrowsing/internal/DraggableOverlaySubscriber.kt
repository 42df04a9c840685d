/*
 * Subscribes a controller-bound observer to a draggable overlay's drag stream, keeping only
 * position events. The subscription is stored in the controller's composite, so it lives until
 * that composite is disposed.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.view.ViewGroup
import app.compose.ModalHolder
import com.ralderel.sdk.core.internal.ui.dragabble.DragPositionEvent
import com.ralderel.sdk.core.internal.ui.dragabble.DraggableOverlay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import util.Preconditions2

internal class DraggableOverlaySubscriber(
    private val controller: CoBrowsingIndicatorController,
    private val draggableOverlay: DraggableOverlay
) : (ViewGroup.LayoutParams) -> Unit {

    /**
     * The layout params argument is ignored. Each call adds one more subscription, so repeated
     * calls deliver every drag event to several observers.
     */
    override fun invoke(params: ViewGroup.LayoutParams) {
        // DRAGGABLE_OVERLAY passes only DragPositionEvent instances, and ofType then narrows the
        // stream's element type to match.
        val positionEvents = (draggableOverlay.onDrag as Observable<Any>).filter(
            OptionalFilterMapper.DRAGGABLE_OVERLAY
        ).ofType(DragPositionEvent::class.java)
        val observer = LambdaObserver<DragPositionEvent>(
            ModalHolder(controller, 18),
            Preconditions2.onErrorMissing,
            Preconditions2.emptyAction, Functions.emptyConsumer()
        )
        positionEvents.subscribe(observer)
        // Without this line nothing would ever dispose the observer, and it would keep receiving
        // drags after the controller shuts down.
        controller.disposables.add(observer)
    }
}
