/*
 * Value type for a CheckInRequest carrying the connectivity and airplane-mode flags, with equality
 * and hashing over both.
 */
package com.zalririx.sdk.internal;

public final class NetworkConnectivityChanged implements CheckInRequest {
    public final boolean hasConnectivity;
    public final boolean isInAirplaneMode;

    public NetworkConnectivityChanged(boolean hasConnectivity, boolean isInAirplaneMode) {
        this.hasConnectivity = hasConnectivity;
        this.isInAirplaneMode = isInAirplaneMode;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkConnectivityChanged)) {
            return false;
        }
        NetworkConnectivityChanged networkConnectivityChanged = (NetworkConnectivityChanged) other;
        // Both flags must match; differing in either one makes the events unequal.
        if (this.hasConnectivity != networkConnectivityChanged.hasConnectivity) {
            return false;
        }
        return this.isInAirplaneMode == networkConnectivityChanged.isInAirplaneMode;
    }

    public final int hashCode() {
        int hash = Boolean.hashCode(this.hasConnectivity);
        // Example: (true, false) gives 1231 * 31 + 1237 = 39398, while (false, true) gives 1237 *
        // 31 + 1231 = 39578, so swapped flags hash differently.
        return Boolean.hashCode(this.isInAirplaneMode) + (hash * 31);
    }

    public final String toString() {
        return "NetworkConnectivityChanged(hasConnectivity=" + this.hasConnectivity + ", isInAirplaneMode=" + this.isInAirplaneMode + ")";
    }
}
