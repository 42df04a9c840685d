/*
 * Error payload with a required status code and an optional message.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val statusCode: ViadiErrorCode,
    val msg: String?
)
