/*
 * Hand-written serializer for JourneyRelated with five elements in a fixed order: subject,
 * journeyId, email, comment and partnerData. The descriptor, the childSerializers array and both
 * read and write paths all use the same indices 0 to 4, so adding or reordering a field means
 * changing all four places together.
 */
package com.zalririx.sdk.internal

internal object JourneyRelatedSerializer : me.z_2<JourneyRelated> {
    /**
     * The names passed to j must stay in index order, because decoding and encoding refer to
     * elements only by position.
     */
    override val descriptor: ke.g = me.v0_2("journeyRelated", this, 5).apply {
        j("subject", false)
        j("journeyId", false)
        j("email", false)
        j("comment", false)
        j("partnerData", false)
    }

    /**
     * The first four entries share me.h1_2, while partnerData at index 4 takes its serializer from
     * JourneyRelated.childSerializers.
     */
    override fun childSerializers(): Array<ie.d_2<*>> {
        val childSerializers = JourneyRelated.childSerializers
        return arrayOf(
            me.h1_2,
            me.h1_2,
            me.h1_2,
            me.h1_2,
            childSerializers[4].value,
        )
    }

    override fun deserialize(decoder: le.c_2): JourneyRelated {
        val descriptor = descriptor
        val composite = decoder.b(descriptor)
        val childSerializers = JourneyRelated.childSerializers
        // bit mask of the elements that were read
        var seen = 0
        var subject: String? = null
        var journeyId: String? = null
        var email: String? = null
        var comment: String? = null
        var partnerData: Map<String, String>? = null
        var reading = true
        while (reading) {
            when (val index = composite.w(descriptor)) {
                -1 -> reading = false
                0 -> {
                    subject = composite.y(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    journeyId = composite.y(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    email = composite.y(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    comment = composite.y(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    // The current partnerData is passed in, so a repeated index 4 hands the
                    // earlier map to h.
                    partnerData = composite.h(
                        descriptor,
                        4,
                        childSerializers[4].value as ie.c_2<Map<String, String>?>,
                        partnerData,
                    )
                    seen = seen or 0x10
                }
                else -> throw ie.p_2(index)
            }
        }
        composite.c(descriptor)
        // The mask goes to the constructor with the values, so it can tell which fields were
        // absent.
        return JourneyRelated(seen, subject, journeyId, email, comment, partnerData)
    }

    override fun serialize(encoder: le.d_2, value: JourneyRelated) {
        val descriptor = descriptor
        val composite = encoder.b(descriptor)
        val childSerializers = JourneyRelated.childSerializers
        // All five fields are written every time, in index order, whatever their values.
        composite.y(descriptor, 0, value.subject)
        composite.y(descriptor, 1, value.journeyId)
        composite.y(descriptor, 2, value.email)
        composite.y(descriptor, 3, value.comment)
        composite.x(
            descriptor,
            4,
            childSerializers[4].value as ie.n_2<Map<String, String>>,
            value.partnerData,
        )
        composite.c(descriptor)
    }
}
