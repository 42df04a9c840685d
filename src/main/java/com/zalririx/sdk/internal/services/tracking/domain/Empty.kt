/*
 * Provides the single serializable AdditionalInfo.Empty instance, written with the type tag
 * "empty".
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("empty")
@Serializable
internal object Empty : AdditionalInfo.Empty
