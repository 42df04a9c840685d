/*
 * On invoke, creates a DragStartEvent carrying a new DragListener and passes it to the view's
 * clickSubject through its c method. It also reads the view's size, the overlay's windowParams and
 * the participant colour.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.graphics.Color
import com.ralderel.sdk.core.internal.ui.dragabble.DraggableOverlay
import com.ralderel.sdk.core.internal.ui.dragabble.DragStartEvent
import common.DragListener

class OverlayInitAction(val minimizableView: MinimizableView,val draggableOverlay: DraggableOverlay) : () -> Unit{
    override fun invoke() {
        val globalLayoutListener = DragListener()
        val listeners = minimizableView.clickSubject
        val w = minimizableView.width
        val h = minimizableView.height
        val maxY = draggableOverlay.windowParams
        // Color.parseColor throws IllegalArgumentException for a colour it cannot parse, in which
        // case the event is never passed on.
        val lastColor = Color.parseColor(minimizableView.participantInfo.value.color)
        val dragStartEvent = DragStartEvent()
        dragStartEvent.dragListener = globalLayoutListener
        listeners.c(dragStartEvent)
    }
}
