/*
 * Translates a numeric API status into an ErrorCode through a fixed switch; each listed code maps
 * to exactly one constant, and the method keeps no state.
 */
package com.zalririx.sdk.internal;

public final class ApiErrorMapper {
    public static ErrorCode getErrorCode(int apiCode) {
        switch (apiCode) {
            // -1 is the only negative input given a dedicated result.
            case -1:
                return ErrorCode.INTERNAL;
            case 503:
                return ErrorCode.NO_CONNECTION;
            case 504:
                return ErrorCode.CONNECTION_TIMEOUT;
            case 294913:
                return ErrorCode.UNABLE_TO_DISPLAY;
            case 33652737:
                return ErrorCode.ALREADY_EXISTS;
            case 50397184:
                return ErrorCode.NOT_FOUND;
            case 50528256:
                return ErrorCode.ENTITY_NOT_FOUND;
            case 50561027:
                return ErrorCode.STATION_NOT_FOUND;
            case 67174656:
                return ErrorCode.USER_INFO_REQUIRED;
            case 67207169:
                return ErrorCode.TRACKER_NOT_ACTIVE;
            case 67207170:
                return ErrorCode.COMMUNITY_MISMATCH;
            case 67207172:
                return ErrorCode.USER_INSOLVENT;
            case 67207184:
                return ErrorCode.TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION;
            case 67207185:
                return ErrorCode.TRACKING_ELSEWHERE;
            // Any value not listed above, for example 0, 200 or 500, falls through to
            // UNKNOWN_API_ERROR, so unrecognised codes never throw.
            default:
                return ErrorCode.UNKNOWN_API_ERROR;
        }
    }
}
