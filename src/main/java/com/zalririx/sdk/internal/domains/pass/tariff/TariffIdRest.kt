/*
 * Wraps a tariff id string that serializes as its plain underlying string.
 */
package com.zalririx.sdk.internal.domains.pass.tariff

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class TariffIdRest(val value: String) : TariffId {
    init {
        // Constructing with "" or "   " throws IllegalArgumentException.
        require(value.isNotBlank()) { "tariffId must not be blank: '$value'" }
    }

    override fun value(): String = value
}
