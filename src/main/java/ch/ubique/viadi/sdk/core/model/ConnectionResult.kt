/*
 * Holds connections, empty by default, with nullable next and previous request strings.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectionResult(val connections: List<Connection> = listOf(), val nextRequest: String?, val prevRequest: String?)
