/*
 * Drag event for the finishing position, carrying the same point and edge flags as DragBeginEvent.
 */
package com.ralderel.sdk.core.internal.ui.dragabble;

import android.graphics.Point;

public final class DragFinishEvent extends DragPositionEvent {
    public DragFinishEvent(Point point, RelativeWidgetPositionData relativeWidgetPositionData) {
        super(point, relativeWidgetPositionData);
    }
}
