/*
 * Decodes the header and payload segments of a dot-separated JWT from URL-safe Base64 and maps
 * them to JWTHeader and JWT with JWT.gson, then checks the algorithm, issuer, audience and expiry
 * claims. Decoding yields an empty string for null or empty input, and the parse functions turn an
 * empty result or malformed JSON into null. validate expects the parsed payload and header
 * produced by these calls.
 */
package ch.sbb.swisspass

import android.util.Base64

import com.google.gson.JsonSyntaxException

import java.io.UnsupportedEncodingException

object JwtUtils {
    fun parseJwt(jwt: String?): JWT? {
        val decodedPayload = decodePayloadPart(jwt)

        // An empty decoded payload, as from a null or empty token, returns null without calling
        // Gson.
        if (decodedPayload.isNotEmpty()) {
            return try {
                JWT.gson.fromJson(decodedPayload, JWT::class.java)
            } catch (jse: JsonSyntaxException) {
                null
            }
        }
        return null
    }

    fun parseJwtHeader(jwt: String?): JWTHeader? {
        val decodedHeader = decodeHeaderPart(jwt)
        if (decodedHeader.isNotEmpty()) {
            try {
                return JWT.gson.fromJson(decodedHeader, JWTHeader::class.java)
            } catch (jse: JsonSyntaxException) {
                return null
            }
        }
        return null
    }

    fun decodeHeaderPart(jwt: String?): String {
        if (!jwt.isNullOrEmpty()) {
            // The header is the first dot-separated segment; decodePayloadPart takes the second.
            val split = jwt.split('.').toTypedArray()
            val body = Base64.decode(split[0], Base64.URL_SAFE)
            try {
                if (body != null) {
                    return String(body, Charsets.UTF_8)
                }
                return ""
            } catch (e: UnsupportedEncodingException) {
                return ""
            }
        }
        return ""
    }

    fun decodePayloadPart(jwt: String?): String {
        if (!jwt.isNullOrEmpty()) {
            val split = jwt.split('.').toTypedArray()
            val body = Base64.decode(split[1], Base64.URL_SAFE)
            try {
                if (body != null) {
                    return String(body, Charsets.UTF_8)
                }
                return ""
            } catch (e: UnsupportedEncodingException) {
                return ""
            }
        }
        return ""
    }

    fun validate(jwt : JWT, header: JWTHeader, clientId: String, issuer: String) : Boolean {
        // Reject tokens without an algorithm or with the insecure "none" algorithm
        val insecureAlgorithm = header.alg == null || header.alg!!.lowercase() == "none"
        // Checks run in order and stop at the first failure, so at most one warning is logged per
        // call.
        if (!insecureAlgorithm) {
            // Verify that the issuer matches the expected issuer
            val validIssuer = jwt.iss == issuer
            if (!validIssuer) {
                JWT.LOGGER.warn("Issuer validation failed")
            }
            if (validIssuer) {
                // Verify that one of the aud claim's values is the CLIENT_ID
                var validAudience = jwt.aud.values.contains(clientId)
                // With several audiences the authorized party has to be the CLIENT_ID
                if (jwt.aud.values.size > 1) {
                    // For example, aud [clientId, other] with no azp fails even though aud
                    // contains clientId.
                    validAudience = if (jwt.azp != null) jwt.azp == clientId else false
                }
                if (!validAudience) {
                    JWT.LOGGER.warn("Audience validation failed")
                }
                if (validAudience) {
                    // The current time is before the time and date the JWT expires.
                    val exp = jwt.exp
                    // exp is in seconds, so the milliseconds are divided by 1000: with exp 1000
                    // and a clock of 999500 ms (999 s) the token is still valid, but at 1000000 ms
                    // it is not.
                    val validExpiration = exp != null && exp.toLong() > (System.currentTimeMillis() / 1000)
                    if (!validExpiration) {
                        JWT.LOGGER.warn("Expiration validation failed")
                    }
                    if (validExpiration) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
