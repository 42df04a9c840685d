/*
 * Value object grouping a window's layout parameters with the onDrag PublishSubject and the
 * observable named minimized. Equality, hashing and toString cover all three fields, and each
 * field must be non-null because equals and hashCode call methods on it.
 */
package com.ralderel.sdk.core.internal.ui.dragabble;

import android.view.WindowManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class DraggableOverlay {
    public final WindowManager.LayoutParams params;
    public final PublishSubject onDrag;
    public final Observable minimized;

    public DraggableOverlay(WindowManager.LayoutParams layoutParams, PublishSubject onDrag, Observable minimized) {
        this.params = layoutParams;
        this.onDrag = onDrag;
        this.minimized = minimized;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DraggableOverlay)) {
            return false;
        }
        DraggableOverlay other = (DraggableOverlay) obj;
        return this.params.equals(other.params) && this.onDrag.equals(other.onDrag) && this.minimized.equals(other.minimized);
    }

    public final int hashCode() {
        // Combines the fields as (params * 31 + onDrag) * 31 + minimized, using the same three
        // fields that equals compares, so equal holders hash alike.
        return this.minimized.hashCode() + ((this.onDrag.hashCode() + (this.params.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "DraggableOverlay(params=" + this.params + ", onDrag=" + this.onDrag + ", minimized=" + this.minimized + ")";
    }
}
