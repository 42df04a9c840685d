/*
 * Carries an image travel token as data plus its mime type, serializable with kotlinx.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The serial name "image" and the tokenType discriminator identify this class among polymorphic
 * token encodings.
 */
@Serializable
@SerialName("image")
@JsonClassDiscriminator("tokenType")
internal data class ImageRest(
    override val data: String,
    override val mimeType: String
) : TravelToken.Image
