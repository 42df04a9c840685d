/*
 * Immutable request that records whether a check-out was triggered from a warning; equality,
 * hashing and text all depend on that single flag.
 */
package com.zalririx.sdk.internal;

public final class CheckOut implements CheckInRequest {

    public final boolean fromWarning;

    public CheckOut(boolean fromWarning) {
        this.fromWarning = fromWarning;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null or non-CheckOut argument fails the instanceof test and yields false.
        if (!(obj instanceof CheckOut)) {
            return false;
        }
        CheckOut checkOut = (CheckOut) obj;
        return this.fromWarning == checkOut.fromWarning;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.fromWarning);
    }

    @Override
    public final String toString() {
        return "CheckOut(fromWarning=" + this.fromWarning + ")";
    }
}
