/*
 * Models companion records from the REST layer as a sealed hierarchy that kotlinx.serialization
 * decodes polymorphically, choosing the subtype by its discriminator value. Each concrete
 * companion carries an id, a display name and a passes list read through PassRestListSerializer.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.internal.PassRestListSerializer
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface CompanionRest {

    /**
     * The nullable fields have no default values, so they may hold null but are not declared
     * optional.
     */
    @Serializable
    @SerialName("human")
    data class Human(
        val id: String,
        val displayName: String,
        @Serializable(PassRestListSerializer::class)
        val passes:  List<PassRest>,
        val dateOfBirth: ISO8601Date?,
        val firstName: String?,
        val lastName: String?
    ) : CompanionRest

    @Serializable
    @SerialName("dog")
    data class Dog(
        val id: String,
        val displayName: String,
        @Serializable(PassRestListSerializer::class)
        val passes:  List<PassRest>
    ) : CompanionRest

    @Serializable
    @SerialName("bike")
    data class Bike(
        val id: String,
        val displayName: String,
        @Serializable(PassRestListSerializer::class)
        val passes:  List<PassRest>
    ) : CompanionRest

    @Serializable
    object UnknownType : CompanionRest
}
