/*
 * Serializable record holding two nullable values, exposed through AdditionalInfo.Nova by
 * overriding its properties directly.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "nova" serial name is the class discriminator written when this type is serialized
 * polymorphically.
 */
@Serializable
@SerialName("nova")
internal data class Nova (
    override val fqCode: String?,
    override val novaTicketId: String?
)
    : AdditionalInfo.Nova
