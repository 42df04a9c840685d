/*
 * Internal serializable form of AdditionalInfo.StringCode, tagged "stringCode"; its single
 * shortCode must be present and non-null when decoded.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("stringCode")
internal data class StringCode(
        override val shortCode: String
): AdditionalInfo.StringCode
