/*
 * Drag event with a public mutable DragListener field, which stays null until someone assigns it.
 */
package com.ralderel.sdk.core.internal.ui.dragabble;

import app.compose.DragListener;

public final class DragStartEvent extends DragEvent {
    public DragListener dragListener;
}
