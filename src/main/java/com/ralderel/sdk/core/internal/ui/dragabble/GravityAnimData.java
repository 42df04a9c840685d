/*
 * Immutable pair of a target float and a flag telling whether it applies to horizontal gravity,
 * compared and hashed on both fields.
 */
package com.ralderel.sdk.core.internal.ui.dragabble;

public final class GravityAnimData {
    public final boolean isHorizontalGravity;
    public final float endValue;

    /**
     * The arguments come as endValue first and the flag second, which is the reverse of the field
     * order and of toString.
     */
    public GravityAnimData(float endValue, boolean isHorizontalGravity) {
        this.isHorizontalGravity = isHorizontalGravity;
        this.endValue = endValue;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GravityAnimData)) {
            return false;
        }
        GravityAnimData other = (GravityAnimData) obj;
        if (this.isHorizontalGravity != other.isHorizontalGravity) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
        return Float.compare(this.endValue, other.endValue) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.endValue) + ((this.isHorizontalGravity ? 1 : 0) * 31);
    }

    public final String toString() {
        return "GravityAnimData(isHorizontalGravity=" + this.isHorizontalGravity + ", endValue=" + this.endValue + ")";
    }
}
