/*
 * Serializable record of a sold ticket: price, optional external id, zone ids, and a sale time
 * encoded through InstantSerializer2.
 */
package com.zalririx.sdk.api.domains.journey

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable

@Serializable
data class SoldTicket(
  val extId: String?,
  val price: Money,
  @Serializable(with = InstantSerializer2::class)
  val soldAt: Instant,
  val zoneIds: List<String>,
)
