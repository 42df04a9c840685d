/*
 * Drag event for an intermediate position during a drag, with the same point and edge flags.
 */
package com.ralderel.sdk.core.internal.ui.dragabble;

import android.graphics.Point;

public final class DragUpdateEvent extends DragPositionEvent {
    public DragUpdateEvent(Point point, RelativeWidgetPositionData relativeWidgetPositionData) {
        super(point, relativeWidgetPositionData);
    }
}
