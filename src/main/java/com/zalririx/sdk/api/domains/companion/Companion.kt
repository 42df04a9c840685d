/*
 * Models a companion as exactly one of three closed kinds, Human, Bike or Dog, each carrying an
 * id, a display name and a list of passes. Only Human adds an optional first name, last name and
 * birth date, so an exhaustive when expression over Companion needs only these three branches.
 */
package com.zalririx.sdk.api.domains.companion

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.Pass

sealed class Companion {
    abstract val id: String
    abstract val displayName: String
    abstract val passes: List<Pass>

    data class Human(
        override val id: String,
        override val displayName: String,
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: ISO8601Date?,
        override val passes: List<Pass>,
    ) : Companion()

    data class Bike(
        override val id: String,
        override val displayName: String,
        override val passes: List<Pass>,
    ) : Companion()

    data class Dog(
        override val id: String,
        override val displayName: String,
        override val passes: List<Pass>,
    ) : Companion()

    override fun equals(other: Any?) = (other as? Companion)?.id === id
    override fun hashCode(): Int = id.hashCode()
}
