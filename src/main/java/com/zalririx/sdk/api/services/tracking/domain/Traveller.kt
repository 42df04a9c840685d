/*
 * Every traveller has an id, passes and an additional-check flag. The sub-interfaces add what each
 * kind needs, such as fare and names for people, a pet name for a dog, or an external type.
 */
package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * Someone (or something) travelling on a ticket: the user or a companion.
 */
interface Traveller {
    val id: String
    val passes: List<PassInfo>
    val requiresAdditionalCheck: Boolean

    interface User : Traveller {
        val classLevel: ClassLevel
        val dateOfBirth: ISO8601Date?
        val fareType: FareType
        val fareTypeDisplayName: String
        val firstName: String?
        val lastName: String?
    }

    /**
     * Human declares the same members as User but does not extend it, so code that handles User
     * must handle Human separately.
     */
    interface Human : Traveller {
        val classLevel: ClassLevel
        val dateOfBirth: ISO8601Date?
        val fareType: FareType
        val fareTypeDisplayName: String
        val firstName: String?
        val lastName: String?
    }

    interface Bike : Traveller

    interface Dog : Traveller {
        val petName: String?
    }

    interface OneTime : Traveller {
        val externalType: String
    }
}
