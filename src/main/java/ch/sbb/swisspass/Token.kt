/*
 * Token data whose properties map to snake_case JSON keys through Gson annotations. Every field is
 * nullable and has a default, and timestampMillis defaults to the time the object is built.
 */
package ch.sbb.swisspass

import com.google.gson.annotations.SerializedName

data class Token(
    @SerializedName("access_token")
    public val accessToken: String? = "",
    @SerializedName("token_type")
    public val tokenType: String? = "",
    @SerializedName("expires_in")
    public val expiresInSeconds: Long? = 0L,
    @SerializedName("refresh_token")
    public val refreshToken: String? = "",
    @SerializedName("scope")
    public val scope: String? = "",
    @SerializedName("timestamp")
    public val timestampMillis: Long? = System.currentTimeMillis(),
    @SerializedName("id_token")
    public val idToken: String? = "",
)
