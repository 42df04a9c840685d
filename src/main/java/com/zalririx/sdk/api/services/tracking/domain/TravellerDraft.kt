/*
 * Models the kinds of traveller as a sealed hierarchy that kotlinx.serialization encodes
 * polymorphically, tagging each variant with its SerialName value.
 */
package com.zalririx.sdk.api.services.tracking.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class TravellerDraft {
    /**
     * A singleton object with no fields, so only its tag is encoded.
     */
    @Serializable
    @SerialName("user")
    public data object User : TravellerDraft()

    @Serializable
    @SerialName("dog")
    public data class Dog(val id: String) : TravellerDraft()

    @Serializable
    @SerialName("bike")
    public data class Bike(val id: String) : TravellerDraft()

    @Serializable
    @SerialName("human")
    public data class Human(val id: String) : TravellerDraft()

    /**
     * Holds an external type string instead of an id.
     */
    @Serializable
    @SerialName("oneTime")
    public data class OneTime(val externalType: String) : TravellerDraft()
}
