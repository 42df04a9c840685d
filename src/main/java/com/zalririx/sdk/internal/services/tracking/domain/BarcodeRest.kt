/*
 * Serializable data class implementing the Barcode travel token, holding the barcode data and its
 * type as plain strings; polymorphic serialization names it "barcode".
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("barcode")
@JsonClassDiscriminator("tokenType")
data class BarcodeRest(
    override val data: String,
    override val barcodeType: String,
) : TravelToken.Barcode
