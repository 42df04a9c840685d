package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.view.ViewGroup
import app.compose.ModalHolder
import app.util3.AppUtils2
import com.ralderel.sdk.core.internal.ui.dragabble.DragPositionEvent
import com.ralderel.sdk.core.internal.ui.dragabble.DraggableOverlay
import metadata.DescriptorUtils
import util.Preconditions2

/**
 * When invoked, the layout params are not used. It subscribes the controller to the overlay's drag
 * position events.
 */
internal class DraggableOverlaySubscriber(
    private val controller: CoBrowsingIndicatorController,
    private val draggableOverlay: DraggableOverlay
) : (ViewGroup.LayoutParams) -> Unit {

    override fun invoke(params: ViewGroup.LayoutParams) {
        // DRAGGABLE_OVERLAY keeps only DragPositionEvent items, and ofType then narrows the
        // stream's element type.
        val positionEvents = io.reactivex.rxjava3.internal.operators.observable.n_2(
            draggableOverlay.onDrag,
            OptionalFilterMapper.DRAGGABLE_OVERLAY,
            1
        ).ofType(DragPositionEvent::class.java)
        val observer = io.reactivex.rxjava3.internal.observers.f_2(
            ModalHolder(controller, 18),
            Preconditions2.gestureHandlerB,
            Preconditions2.emptyAction
        )
        try {
            positionEvents.subscribe(io.reactivex.rxjava3.internal.operators.observable.j_2(observer))
        } catch (e: NullPointerException) {
            // A NullPointerException is rethrown as-is so that it is not wrapped again.
            throw e
        } catch (e: Throwable) {
            // Non-fatal failures are reported, then rethrown wrapped in a NullPointerException
            AppUtils2.throwIfFatal(e)
            DescriptorUtils.onError(e)
            val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            wrapped.initCause(e)
            throw wrapped
        }
        // Added only after subscribe succeeds, so a failed subscription never reaches the
        // disposables.
        controller.disposables.add(observer)
    }
}
