/*
 * A drag event with no data, offered as one shared static INSTANCE.
 */
package com.ralderel.sdk.core.internal.ui.dragabble;

public final class DragEndEvent extends DragEvent {
    public static final DragEndEvent INSTANCE = new DragEndEvent();
}
