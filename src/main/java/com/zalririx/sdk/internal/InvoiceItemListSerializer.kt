/*
 * Serializes lists of polymorphic InvoiceItem values through an ElementListSerializer built on a
 * PolymorphicSerializer. Each element is encoded or decoded as one of InvoiceItem's registered
 * subtypes.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object InvoiceItemListSerializer : KSerializer<List<InvoiceItem>> {
    val delegate = ElementListSerializer(PolymorphicSerializer(InvoiceItem::class))
    override fun deserialize(decoder: Decoder): List<InvoiceItem> = delegate.deserialize(decoder)
    /**
     * The delegate's descriptor is exposed, so formats see the same structure for encoding and
     * decoding.
     */
    override val descriptor: SerialDescriptor get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: List<InvoiceItem>) {
        delegate.encodeList(encoder, value)
    }
}
