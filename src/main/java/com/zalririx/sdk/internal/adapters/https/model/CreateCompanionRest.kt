/*
 * Request bodies for creating a companion, with one serializable variant for each kind: human, dog
 * or bike.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface CreateCompanionRest {
    /**
     * Each SerialName value is written into encoded JSON as the type discriminator, so renaming
     * one changes the wire format.
     */
    @Serializable
    @SerialName("human")
    data class Human(
        val firstName: String,
        val lastName: String,
        val dateOfBirth: String?,
    ) : CreateCompanionRest

    @Serializable
    @SerialName("dog")
    data class Dog(val displayName: String) : CreateCompanionRest

    @Serializable
    @SerialName("bike")
    data class Bike(val displayName: String) : CreateCompanionRest
}
