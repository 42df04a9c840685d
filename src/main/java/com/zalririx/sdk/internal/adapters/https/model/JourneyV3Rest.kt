/*
 * Holds one journey as it arrives over HTTP and exposes it through the JourneyV3 domain interface,
 * using kotlinx.serialization. Legs and passes are decoded by the custom list serializers named on
 * those fields. Companions are kept in their wire form and turned into domain travellers each time
 * they are read. The flat pricing fields are grouped into a JourneyPricing view when it is
 * requested. The nested Pass subclasses and Zone give the pass and zone shapes that the journey
 * refers to.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.journey.SoldTicket
import com.zalririx.sdk.api.domains.journey.UserFeedbackRest
import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyPricing
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.JourneyLegListSerializer
import com.zalririx.sdk.internal.JourneyPassListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "companions" fills companionsRest, which frees the name companions for the
 * domain-typed override below. finalPrice is private, so callers reach it only through priceInfo,
 * while currency, price, rawPrice and tickets can be read both directly and there.
 */
@Serializable
internal data class JourneyV3Rest(
    override val id: String,
    override val userId: String?,
    override val trackerId: String?,
    override val supportPartnerId: String?,
    override val checkin: JourneyCheckinRest,
    override val checkout: JourneyCheckoutRest,
    @Serializable(with = JourneyLegListSerializer::class) override val legs: List<JourneyLeg>,
    override val clientOptions: List<String>,
    override val community: JourneyV3CommunityRest,
    val currency: String?,
    val price: Money?,
    val rawPrice: Money?,
    override val ticketOptions: TicketSettings,
    override val userFeedback: UserFeedbackRest?,
    private val finalPrice: Money?,
    override val paymentProfile: JourneyPaymentProfileRest?,
    @Serializable(with = JourneyPassListSerializer::class) override val passes: List<JourneyV3.Pass>,
    val tickets: List<SoldTicket>,
    override val zones: List<Zone>,
    @SerialName("companions") val companionsRest: List<TravelCompanionRest>
) : JourneyV3 {
    /**
     * Each subclass implements this sealed type and the matching JourneyV3.Pass variant. Its
     * SerialName and its type property both read the same companion TYPE constant, so the
     * serialized name and the reported type cannot drift apart.
     */
    internal sealed class Pass {
        abstract val type: String

        abstract val classLevel: ClassLevel

        @Serializable
        @SerialName(HalfFare.TYPE)
        internal data class HalfFare(
            override val classLevel: ClassLevel
        ) : Pass(),
            JourneyV3.Pass.HalfFare {
            override val type: String
                get() = TYPE

            companion object {
                /**
                 * This string is shared by the SerialName annotation and the type getter above, so
                 * changing it changes both.
                 */
                internal const val TYPE = "halfFare"
            }
        }

        /**
         * zones reuses the journey-level Zone class, so a zone list here has the same id and name
         * shape as the journey's own zones.
         */
        @Serializable
        @SerialName(Zones.TYPE)
        internal data class Zones(
            override val classLevel: ClassLevel,
            override val tariffId: String,
            override val tariffName: String,
            override val zones: List<Zone>
        ) : Pass(),
            JourneyV3.Pass.Zones {
            override val type: String
                get() = TYPE

            companion object {
                internal const val TYPE = "zones"
            }
        }

        @Serializable
        @SerialName(Tariff.TYPE)
        internal data class Tariff(
            override val classLevel: ClassLevel,
            override val tariffId: String,
            override val tariffName: String
        ) : Pass(),
            JourneyV3.Pass.Tariff {
            override val type: String
                get() = TYPE

            companion object {
                internal const val TYPE = "tariff"
            }
        }

        @Serializable
        @SerialName(SwissPass.TYPE)
        internal data class SwissPass(
            override val classLevel: ClassLevel,
            override val ckmNumber: String
        ) : Pass(),
            JourneyV3.Pass.SwissPass {
            override val type: String
                get() = TYPE

            companion object {
                internal const val TYPE = "swissPass"
            }
        }

        /**
         * userImageId is nullable, so a card may arrive without one.
         */
        @Serializable
        @SerialName(VvvCard.TYPE)
        internal data class VvvCard(
            override val classLevel: ClassLevel,
            override val zones: List<Zone>,
            override val isMaximo: Boolean,
            override val userImageId: String?
        ) : Pass(),
            JourneyV3.Pass.VvvCard {
            override val type: String
                get() = TYPE

            companion object {
                internal const val TYPE = "vvvCard"
            }
        }

        @Serializable
        @SerialName(Generic.TYPE)
        internal data class Generic(
            override val classLevel: ClassLevel,
            override val metaId: String,
            override val displayName: String
        ) : Pass(),
            JourneyV3.Pass.Generic {
            override val type: String
                get() = TYPE

            companion object {
                internal const val TYPE = "generic"
            }
        }
    }

    override val companions: List<Traveller>
        get() = companionsRest.mapNotNull { it.toDomain() }

    /**
     * Because this is a getter, every read creates a new anonymous object. Its values are copied
     * from this instance's vals, which never change, so separate reads hold equal values but are
     * not the same object.
     */
    override val priceInfo: JourneyPricing get() = object : JourneyPricing {
        override val price = this@JourneyV3Rest.price
        override val rawPrice = this@JourneyV3Rest.rawPrice
        override val finalPrice = this@JourneyV3Rest.finalPrice
        override val currency = this@JourneyV3Rest.currency
        override val tickets = this@JourneyV3Rest.tickets
    }

    /**
     * The journey's zones list and the Zones and VvvCard passes all use this same id and name
     * pair.
     */
    @Serializable
    internal data class Zone(
        override val id: String,
        override val name: String
    ) : JourneyV3.Zone
}
