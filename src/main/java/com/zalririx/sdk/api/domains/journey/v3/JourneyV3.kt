/*
 * A read-only view of a journey built from nested interfaces. Legs are JourneyLeg values such as
 * JourneyPTLeg and JourneyNonPTLeg, and passes use the nested Pass hierarchy rather than
 * domains.pass.Pass. The nested Zone type serves both the journey's zones and the zone-based
 * passes. Only userId, trackerId, supportPartnerId, userFeedback and paymentProfile may be null.
 */
package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.journey.UserFeedbackRest
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.Traveller

/**
 * A journey as the server computed it from a tracker: check-in, check-out, legs and price.
 */
interface JourneyV3 {
    val id: String
    val userId: String?
    val trackerId: String?
    val supportPartnerId: String?
    val checkin: JourneyCheckin
    val checkout: JourneyCheckout
    val legs: List<JourneyLeg>
    val clientOptions: List<String>
    val community: JourneyV3Community
    val ticketOptions: TicketSettings
    val userFeedback: UserFeedbackRest?
    val paymentProfile: JourneyPaymentProfile?
    val passes: List<Pass>
    val zones: List<Zone>
    val companions: List<Traveller>

    val priceInfo: JourneyPricing

    interface Zone {
        val id: String
        val name: String
    }

    /**
     * A pass that the journey was priced with.
     */
    interface Pass {
        /**
         * Class level is required here, unlike domains.pass.Pass, where it is nullable.
         */
        val classLevel: ClassLevel

        interface HalfFare : Pass

        interface Zones : Pass {
            val tariffId: String
            val tariffName: String
            val zones: List<Zone>
        }

        interface Tariff : Pass {
            val tariffId: String
            val tariffName: String
        }

        interface SwissPass : Pass {
            val ckmNumber: String
        }

        /**
         * Here userImageId is a plain String, whereas VvvCardPassInfo gives an ImageId.
         */
        interface VvvCard : Pass {
            val zones: List<Zone>
            val isMaximo: Boolean
            val userImageId: String?
        }

        interface Generic : Pass {
            val metaId: String
            val displayName: String
        }
    }
}
