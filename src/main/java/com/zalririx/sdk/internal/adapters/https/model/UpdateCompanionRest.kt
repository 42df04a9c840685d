/*
 * Models a companion-update body as a sealed type whose human, dog or bike variant is written with
 * its serial name as the class discriminator.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface UpdateCompanionRest {
    /**
     * Every variant carries the id of the companion being updated.
     */
    val id: String

    @Serializable
    @SerialName("human")
    data class Human(
        override val id: String,
        val firstName: String?,
        val lastName: String?,
        val dateOfBirth: String?
    ) : UpdateCompanionRest

    @Serializable
    @SerialName("dog")
    data class Dog(override val id: String, val displayName: String) : UpdateCompanionRest

    @Serializable
    @SerialName("bike")
    data class Bike(override val id: String, val displayName: String) : UpdateCompanionRest
}
