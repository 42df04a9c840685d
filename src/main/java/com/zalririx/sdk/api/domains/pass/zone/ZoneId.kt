/*
 * Wraps a zone id string; Preconditions.checkNotEmpty makes construction fail when the value is
 * empty.
 */
package com.zalririx.sdk.api.domains.pass.zone

import com.google.android.gms.common.internal.Preconditions
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class ZoneId(val value: String) {
  init {
    Preconditions.checkNotEmpty(value)
  }
}
