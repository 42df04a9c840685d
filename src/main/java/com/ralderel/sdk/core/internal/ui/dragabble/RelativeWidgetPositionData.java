/*
 * Four flags telling whether a widget sits at the top, bottom, start or end. The object is built
 * either from booleans directly or from a packed int, and it is compared and hashed on all four
 * flags.
 */
package com.ralderel.sdk.core.internal.ui.dragabble;

public final class RelativeWidgetPositionData {
    public final boolean atTop;
    public final boolean atBottom;
    public final boolean atStart;
    public final boolean atEnd;

    public RelativeWidgetPositionData(boolean atTop, boolean atBottom, boolean atStart, boolean atEnd) {
        this.atTop = atTop;
        this.atBottom = atBottom;
        this.atStart = atStart;
        this.atEnd = atEnd;
    }

    // A flag is true when its bit is not set
    public RelativeWidgetPositionData(int watcherResult) {
        // Bits 0 to 3 map to top, bottom, start and end, and any higher bits are ignored. For
        // example, 0b0101 (5) gives atTop false, atBottom true, atStart false and atEnd true.
        this.atTop = (watcherResult & 0b0001) == 0;
        this.atBottom = (watcherResult & 0b0010) == 0;
        this.atStart = (watcherResult & 0b0100) == 0;
        this.atEnd = (watcherResult & 0b1000) == 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeWidgetPositionData)) {
            return false;
        }
        RelativeWidgetPositionData relativeWidgetPositionData = (RelativeWidgetPositionData) obj;
        if (this.atTop != relativeWidgetPositionData.atTop) {
            return false;
        }
        if (this.atBottom != relativeWidgetPositionData.atBottom) {
            return false;
        }
        if (this.atStart != relativeWidgetPositionData.atStart) {
            return false;
        }
        return this.atEnd == relativeWidgetPositionData.atEnd;
    }

    /**
     * Folds the flags as ((top * 31 + bottom) * 31 + start) * 31 + end, with each flag as 0 or 1;
     * all true gives 29791 + 961 + 31 + 1 = 30784.
     */
    public final int hashCode() {
        int i = 1;
        int i2 = (this.atTop ? 1 : 0) * 31;
        int i3 = 1;
        int i4 = (i2 + (this.atBottom ? 1 : 0)) * 31;
        if (!this.atStart) {
            i3 = 0;
        }
        int i5 = (i4 + i3) * 31;
        if (!this.atEnd) {
            i = 0;
        }
        return i5 + i;
    }

    public final String toString() {
        return "RelativeWidgetPositionData(atTop=" + this.atTop + ", atBottom=" + this.atBottom + ", atStart=" + this.atStart + ", atEnd=" + this.atEnd + ")";
    }
}
