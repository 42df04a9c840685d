/*
 * Pairs each named error with a numeric status code: low values for network and parsing failures,
 * HTTP-style codes, and the 1000 range for request errors. from falls back to UNKNOWN (0).
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ViadiErrorCode(val statusCode: Int) {

    NETWORK_ERROR(1),
    SERIALIZATION_ERROR(2),
    CLIENT_ERROR(400),
    INVALID_API_KEY(403),
    SERVER_ERROR(500),

    DEPARTURE_DATE_TOO_FAR_IN_FUTURE(1001),
    START_POINT_NOT_FOUND(1002),
    END_POINT_NOT_FOUND(1003),
    START_AND_END_POINT_IDENTICAL(1004),
    WRONG_CODE(1005),
    VIA_NOT_FOUND(1006),
    UNKNOWN(0); //this is used if there is an error value we don't know about

    companion object {
        /**
         * For example, from(403) gives INVALID_API_KEY, while from(404) matches no constant and
         * gives UNKNOWN.
         */
        fun from(statusCode: Int) : ViadiErrorCode {
            return values().singleOrNull { v -> v.statusCode == statusCode } ?: UNKNOWN
        }
    }
}
