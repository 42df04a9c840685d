/*
 * Lists the tracking error kinds. The companion turns the server's numeric code into one by
 * delegating to ApiErrorMapper, so the mapping from numbers lives there and not in these ordinals
 * or names.
 */
package com.zalririx.sdk.internal

/**
 * The SDK's kinds of tracking errors; [fromErrorCode] reads one from the server's numeric code.
 */
enum class ErrorCode {
    ALREADY_EXISTS,
    CLIENT_FAILURE,
    CLIENT_TOO_OLD,
    COMMUNITY_MISMATCH,
    CONNECTION_TIMEOUT,
    ENTITY_NOT_FOUND,
    FIRST_TICKET_UNAVAILABLE,
    GENERAL_FAILURE,
    INTERNAL,
    INVALID_TRACKER,
    NETWORK_FAILURE,
    NOT_FOUND,
    NOT_TRACKING,
    NO_ACTIVE_SERVICE,
    NO_CONNECTION,
    NO_NEARBY_STATION,
    SAME_JOURNEY_TRACKED_ON_OTHER_CLIENT,
    SERVER_FAILURE,
    SERVER_SHUTDOWN_DURING_TRACKER_OPERATION,
    STATION_NOT_FOUND,
    TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION,
    TRACKER_HAS_BEEN_MERGED,
    TRACKER_NOT_ACTIVE,
    TRACKING_ELSEWHERE,
    UNABLE_TO_DISPLAY,
    UNKNOWN_API_ERROR,
    USER_INFO_REQUIRED,
    USER_INSOLVENT;

    companion object {
        /**
         * JvmStatic lets Java callers write ErrorCode.fromErrorCode(code) without going through
         * Companion.
         */
        @JvmStatic
        fun fromErrorCode(code: Int): ErrorCode = ApiErrorMapper.getErrorCode(code)
    }
}
