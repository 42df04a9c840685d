/*
 * Immutable pair of flags, activate and atStart, compared field by field and hashed to match; it
 * holds no other state or logic.
 */
package com.ralderel.sdk.core.internal.ui.dragabble;

public final class MinimizeEvent {
    public final boolean activate;
    public final boolean atStart;

    public MinimizeEvent(boolean activate, boolean atStart) {
        this.activate = activate;
        this.atStart = atStart;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinimizeEvent)) {
            return false;
        }
        MinimizeEvent other = (MinimizeEvent) obj;
        if (this.activate != other.activate) {
            return false;
        }
        return this.atStart == other.atStart;
    }

    /**
     * Computes activate * 31 + atStart, with each flag counted as 0 or 1, so the four combinations
     * hash to 0, 1, 31 and 32.
     */
    public final int hashCode() {
        int i = 1;
        int result = (this.activate ? 1 : 0) * 31;
        if (!this.atStart) {
            i = 0;
        }
        return result + i;
    }

    public final String toString() {
        return "MinimizeEvent(activate=" + this.activate + ", atStart=" + this.atStart + ")";
    }
}
