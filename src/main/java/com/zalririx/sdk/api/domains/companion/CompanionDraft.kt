/*
 * A sealed set of companion drafts: a human with optional names and an ISO 8601 birth date, or a
 * named bike or dog.
 */
package com.zalririx.sdk.api.domains.companion

import com.zalririx.sdk.api.domains.ISO8601Date

/**
 * A companion to be created or updated.
 */
sealed class CompanionDraft {
    data class Human(
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: ISO8601Date?,
    ) : CompanionDraft()

    data class Bike(val name: String) : CompanionDraft()

    data class Dog(val name: String) : CompanionDraft()
}
