/*
 * Reads and writes BeOutStatusRest as five elements: status, updatedAt, countdownDuration,
 * trackerId and userId. The descriptor, childSerializers and the branches of deserialize all list
 * them in the same order, so element index n means the same field in each. Decoding collects the
 * fields into nullable locals and records each field read as one bit of a mask. It then hands the
 * mask and the values to BeOutStatusRest's constructor. Encoding leaves the field writes to
 * BeOutStatusRest.writeSelf.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutInOutStatus
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.beout.BeOutHttpAdapterImpl.BeOutStatusRest

object BeOutStatusRestSerializer : me.z_2<BeOutStatusRest> {

    /**
     * The element names are registered in index order. Reordering them without also changing
     * childSerializers and deserialize would bind a name to the wrong field.
     */
    override val descriptor: ke.g = me.v0_2(
        "com.zalririx.sdk.internal.services.beout.BeOutHttpAdapterImpl.BeOutStatusRest",
        this,
        5
    ).apply {
        j("status", false)
        j("updatedAt", false)
        j("countdownDuration", false)
        j("trackerId", false)
        j("userId", false)
    }

    /**
     * Index 0 reuses the first entry of BeOutStatusRest.lazyChildSerializers, the same entry
     * deserialize uses for the status field.
     */
    override fun childSerializers(): Array<ie.d_2<*>> {
        return arrayOf(
            BeOutStatusRest.lazyChildSerializers[0].value as ie.d_2<*>,
            InstantSerializer,
            DurationSerializer,
            TrackerIdSerializer,
            me.h1_2
        )
    }

    override fun typeParametersSerializers(): Array<ie.d_2<*>> {
        return me.t0_2.b
    }

    override fun deserialize(decoder: le.c_2): BeOutStatusRest {
        val descriptor: ke.g = this.descriptor
        val compositeDecoder = decoder.b(descriptor)
        val array = BeOutStatusRest.lazyChildSerializers
        var beOutInOutStatus: BeOutInOutStatus? = null
        var instant: Instant? = null
        var duration: Duration? = null
        var trackerId: TrackerId? = null
        var userId: String? = null
        var continueReading: Boolean
        // There is one bit per index: 0x1 status, 0x2 updatedAt, 0x4 countdownDuration, 0x8
        // trackerId and 0x10 userId. If only status and userId arrive, the mask ends as 0x11.
        var fieldMask = 0
        continueReading = true
        while (continueReading) {
            // An index of -1 ends the loop, and any index above 4 throws with that index.
            when (val index = compositeDecoder.w(descriptor)) {
                -1 -> {
                    continueReading = false
                }
                0 -> {
                    beOutInOutStatus = compositeDecoder.h(
                        descriptor,
                        0,
                        array[0].value as ie.c_2<*>,
                        beOutInOutStatus
                    ) as BeOutInOutStatus?
                    fieldMask = fieldMask or 0x1
                }
                1 -> {
                    instant = compositeDecoder.h(
                        descriptor,
                        1,
                        InstantSerializer,
                        instant
                    ) as Instant?
                    fieldMask = fieldMask or 0x2
                }
                2 -> {
                    duration = compositeDecoder.h(
                        descriptor,
                        2,
                        DurationSerializer,
                        duration
                    ) as Duration?
                    fieldMask = fieldMask or 0x4
                }
                3 -> {
                    trackerId = compositeDecoder.h(
                        descriptor,
                        3,
                        TrackerIdSerializer,
                        trackerId
                    ) as TrackerId?
                    fieldMask = fieldMask or 0x8
                }
                4 -> {
                    userId = compositeDecoder.y(descriptor, 4)
                    fieldMask = fieldMask or 0x10
                }
                else -> throw ie.p_2(index)
            }
        }
        compositeDecoder.c(descriptor)
        return BeOutStatusRest(
            fieldMask,
            beOutInOutStatus,
            instant,
            duration,
            trackerId,
            userId
        )
    }

    /**
     * The element writes happen inside writeSelf, between the b call and the c call on the same
     * descriptor.
     */
    override fun serialize(encoder: le.d_2, value: BeOutStatusRest) {
        val compositeEncoder = encoder.b(descriptor)
        BeOutStatusRest.writeSelf(value, compositeEncoder, descriptor)
        compositeEncoder.c(descriptor)
    }

}
