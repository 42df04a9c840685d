/*
 * Base for drag events that carry a location: the constructor stores the point and the widget's
 * edge flags by reference, with no null checks.
 */
package com.ralderel.sdk.core.internal.ui.dragabble;

import android.graphics.Point;

public abstract class DragPositionEvent extends DragEvent {
    public final Point position;
    public final RelativeWidgetPositionData widgetPosition;

    public DragPositionEvent(Point point, RelativeWidgetPositionData relativeWidgetPositionData) {
        this.position = point;
        this.widgetPosition = relativeWidgetPositionData;
    }
}
