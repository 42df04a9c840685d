/*
 * Declares read-only accessors for a billing transaction, either invoice or credit bill, tied to a
 * billing account and carrying a lifecycle status.
 */
package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.user.payment.BillingAccount

interface Transaction {
  enum class Status { DRAFT, OPEN, SETTLED }
  enum class Type { INVOICE, CREDIT_BILL }

  fun amount(): Money
  fun billingAccount(): BillingAccount
  fun community(): String
  fun createdAt(): Instant
  fun currency(): String
  fun date(): String
  fun externalId(): String?
  fun id(): String
  /**
   * Nullable; nothing here ties these timestamps to status().
   */
  fun openedAt(): Instant?
  fun settledAt(): Instant?
  fun status(): Status
  fun type(): Type
  fun userId(): String?
}
