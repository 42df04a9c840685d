/*
 * Travel token variants: a string code, an image with its MIME type, or a typed barcode, each
 * carrying data.
 */
package com.zalririx.sdk.api.services.tracking.domain

import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * In JSON, a tokenType field picks the subtype.
 */
@JsonClassDiscriminator("tokenType")
sealed interface TravelToken {

    interface StringCode : TravelToken {
        val data: String
    }

    interface Image : TravelToken {
        val mimeType: String
        val data: String
    }

    interface Barcode : TravelToken {
        val barcodeType: String
        val data: String
    }
}
