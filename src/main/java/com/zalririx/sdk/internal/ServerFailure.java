/*
 * CheckInRequest value carrying one integer error code, equal and hashed by that code alone.
 */
package com.zalririx.sdk.internal;

public final class ServerFailure implements CheckInRequest {
    public final int errorCode;

    public ServerFailure(int errorCode) {
        this.errorCode = errorCode;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServerFailure)) {
            return false;
        }
        return this.errorCode == ((ServerFailure) other).errorCode;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so ServerFailure(503) hashes to 503 and equals
        // any other ServerFailure(503).
        return Integer.hashCode(this.errorCode);
    }

    public final String toString() {
        return "ServerFailure(errorCode=" + this.errorCode + ")";
    }
}
