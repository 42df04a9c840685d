/*
 * Holds the key id, type and algorithm fields that Gson reads from a token header.
 */
package ch.sbb.swisspass

import com.google.gson.annotations.SerializedName

data class JWTHeader(
    @SerializedName("kid") val kid: String? = null,
    @SerializedName("typ") val typ: String? = null,
    @SerializedName("alg") val alg: String? = null,
)
