/*
 * Decodes the header and payload segments of a dot-separated, base64url-encoded token and maps
 * their JSON onto JWT and JWTHeader through one shared Gson instance. newJWT and newJWTHeader
 * first call getPayload or getHeader to get the JSON text.
 */
package ch.sbb.swisspass

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.util.Date
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and claims absent from the JSON keep these defaults, such as an empty aud.
 */
data class JWT(
    @SerializedName("sub") val sub: String? = null,
    @SerializedName("aud") val aud: StringArrayValue = StringArrayValue(emptyList()),
    @SerializedName("auth_time") val authTime: Long? = null,
    @SerializedName("iss") val iss: String? = null,
    @SerializedName("exp") val exp: Long? = null,
    @SerializedName("iat") val iat: Long? = null,
    @SerializedName("sn") val sn: String? = null,
    @SerializedName("givenname") val givenname: String? = null,
    @SerializedName("authenEmail") val authenEmail: String? = null,
    @SerializedName("birthdate") val birthdate: Date? = null,
    @SerializedName("azp") val azp: String? = null,
    @SerializedName("ial") val identityAssuranceLevel: IdentityAssuranceLevel? = null
) {
    companion object {
        /**
         * ArrayStringDeserializer handles every StringArrayValue field, and the date pattern is
         * the one birthdate must match.
         */
        internal val gson: Gson = GsonBuilder()
            .registerTypeAdapter(StringArrayValue::class.java, ArrayStringDeserializer())
            .setDateFormat("yyyy-MM-dd")
            .create()

        internal val LOGGER: Logger = LoggerFactory.getLogger(JWT::class.java)

        @JvmStatic
        fun getHeader(str: String): String =
            String(Base64.decode(str.split(".")[0], Base64.URL_SAFE), Charsets.UTF_8)

        @JvmStatic
        fun getPayload(str: String): String =
            String(Base64.decode(str.split(".")[1], Base64.URL_SAFE), Charsets.UTF_8)

        @JvmStatic
        fun newJWT(str: String): JWT = gson.fromJson(getPayload(str), JWT::class.java)

        @JvmStatic
        fun newJWTHeader(str: String): JWTHeader = gson.fromJson(getHeader(str), JWTHeader::class.java)
    }
}
