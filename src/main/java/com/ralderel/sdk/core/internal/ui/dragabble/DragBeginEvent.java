/*
 * Drag event for the start of a drag, carrying a point and the widget's edge flags.
 */
package com.ralderel.sdk.core.internal.ui.dragabble;

import android.graphics.Point;

public final class DragBeginEvent extends DragPositionEvent {
    public DragBeginEvent(Point point, RelativeWidgetPositionData relativeWidgetPositionData) {
        super(point, relativeWidgetPositionData);
    }
}
