/*
 * Clock source choices. Encoding and decoding go through ClockSourceSerializer instead of the
 * default enum serializer.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.ClockSourceSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ClockSourceSerializer::class)
enum class ClockSource {
  @SerialName("client") CLIENT,
  @SerialName("server") SERVER,

  @SerialName("clientServer")
  CLIENT_SERVER,
  @SerialName("clientServerFixedOffset") CLIENT_SERVER_FIXED_OFFSET,
  /**
   * This is the only constant without a serial name.
   */
  UNKNOWN
}
