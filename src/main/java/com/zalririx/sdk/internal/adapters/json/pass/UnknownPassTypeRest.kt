package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Serializable

@Serializable
// this class represents the situation when the server sends us a pass type unknown to the SDK
internal object UnknownPassTypeRest : PassRest {
    override val id: String? = null
    /**
     * Unlike the other members, tariffId is non-null, so every unrecognised pass reports this same
     * fixed id.
     */
    override val tariffId: TariffId =
        TariffId.create("unrecognised-type")
    override val createdAt: Instant? = null
    override val classLevel: ClassLevel? = null
    override val validFrom: Instant? = null
    override val validTo: Instant? = null
}
