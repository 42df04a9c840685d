/*
 * Serializable record of an accepted document version and its md5, built only through create
 * because the constructor is private; acceptedAt is encoded with InstantSerializer under the key
 * "acceptedAt".
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AcceptedGtcs private constructor(
    @SerialName("acceptedAt")
    @Serializable(with = InstantSerializer::class)
    val acceptedAt: Instant,
    @SerialName("version")
    val version: String,
    @SerialName("md5")
    val md5: String
) {
    /**
     * Method-style getters return the same values as the properties, for callers that prefer calls
     * over property syntax.
     */
    fun acceptedAt(): Instant = acceptedAt
    fun md5(): String = md5
    fun version(): String = version
    companion object {
        @JvmStatic
        fun create(acceptedAt: Instant, version: String, md5: String) =
            AcceptedGtcs(acceptedAt, version, md5)
    }
}
