/*
 * Describes a discovery failure as an AuthOutcome carrying a code, two messages and optional
 * discovery data; isFailed is true exactly when no data is held.
 */
package ch.sbb.swisspass;

import ch.sbb.spc.DiscoveryRepository;

public final class DiscoveryError implements AuthOutcome {
    public final int errorCode;
    public final String developerErrorMessage;
    public final String userErrorMessage;
    public final DiscoveryRepository.DiscoveryData data;

    public final boolean isFailed() {
        return this.data == null;
    }

    @Override
    public final int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public final String getDeveloperErrorMessage() {
        return this.developerErrorMessage;
    }

    @Override
    public final String getUserErrorMessage() {
        return this.userErrorMessage;
    }

    // bits of defaultsMask select the default value for the matching parameter
    public DiscoveryError(String str, DiscoveryRepository.DiscoveryData discoveryData, int defaultsMask) {
        // Bit 1 gives code 0, otherwise 40009; bit 2 empties str; bit 8 drops the data. For
        // example, mask 10 gives code 40009, an empty developer message, null data and isFailed
        // true.
        int code = (defaultsMask & 1) != 0 ? 0 : 40009;
        str = (defaultsMask & 2) != 0 ? "" : str;
        discoveryData = (defaultsMask & 8) != 0 ? null : discoveryData;
        this.errorCode = code;
        this.developerErrorMessage = str;
        this.userErrorMessage = "";
        this.data = discoveryData;
    }
}
