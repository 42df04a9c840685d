/*
 * Turns a serialized travel companion into a Traveller domain object, picking a local builder by
 * its type string. Every builder sets requiresAdditionalCheck when passes are attached, and humans
 * also set it for any fare type other than full. A human's first and last names are split from one
 * free-text field, and an unrecognized type yields null.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.FareType
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.PassInfoListSerializer
import com.zalririx.sdk.internal.services.tracking.domain.Bike
import com.zalririx.sdk.internal.services.tracking.domain.Dog
import com.zalririx.sdk.internal.services.tracking.domain.Human
import com.zalririx.sdk.internal.services.tracking.domain.OneTime
import com.zalririx.sdk.internal.services.tracking.domain.toFareType
import kotlinx.serialization.Serializable

@Serializable
data class TravelCompanionRest(
    val id: String,
    val dateOfBirth: ISO8601Date?,
    @Serializable(with = PassInfoListSerializer::class)
    val passes: List<PassInfo>,
    val travelOptions: TicketSettings?,
    val type: String,
    val name: String?,
    val displayName: String?,
    val externalType: String?,
) {

    fun toDomain(): Traveller? {
        // Returns null, so callers must handle types outside the four known strings.
        fun onUnknownType() = null
        fun onOneTime(id: String, passes: List<PassInfo>, externalType: String) =
            OneTime(
                id = id,
                passes = passes,
                externalType = externalType,
                requiresAdditionalCheck = passes.isNotEmpty()
            )

        fun onBike(id: String, passes: List<PassInfo>) = Bike(
            id = id,
            passes = passes,
            requiresAdditionalCheck = passes.isNotEmpty()
        )

        // The dog's petName comes from displayName, not from the name field that humans use.
        fun onDog(id: String, passes: List<PassInfo>, name: String?) = Dog(
            id = id,
            passes = passes,
            petName = name,
            requiresAdditionalCheck = passes.isNotEmpty()
        )

        fun onHuman(
            id: String,
            passes: List<PassInfo>,
            lastName: String?,
            firstName: String,
        ) =
            run {
                // Missing travelOptions or display name is passed as an empty string to
                // toFareType.
                val fareType = travelOptions?.fareTypeDisplayName.orEmpty().toFareType()
                // The label falls back to "Full fare" on its own, separately from the fareType
                // derived above.
                val label = travelOptions?.fareTypeDisplayName ?: "Full fare"
                Human(
                    id = id,
                    passes = passes,
                    classLevel = travelOptions?.classLevel ?: ClassLevel.SECOND,
                    dateOfBirth = dateOfBirth,
                    fareType = fareType,
                    fareTypeDisplayName = label,
                    firstName = firstName,
                    lastName = lastName,
                    requiresAdditionalCheck = passes.let {
                        // A full fare with no passes gives false, while a reduced fare with no
                        // passes gives true.
                        fareType != FareType.full || it.isNotEmpty()
                    }
                )
            }

        return when (type) {
            "oneTime" -> onOneTime(id, passes, externalType as String)
            "bike" -> onBike(id, passes)
            "dog" -> onDog(id, passes, displayName)
            "human" -> {
                // A null name becomes empty, so the split yields one empty token: the first name
                // is empty and the last name is null.
                val name = name ?: ""
                // First token is the first name, the remaining tokens form the last name
                val nameParts = name.trim().split("\\s+".toRegex())
                // For example, " Jo Van Dyke " gives first name "Jo" and last name "Van Dyke",
                // while "Jo" alone gives a null last name.
                onHuman(
                    id,
                    passes,
                    nameParts.drop(1).joinToString(" ").takeIf { it.isNotBlank() },
                    nameParts.first()
                )
            }

            else -> onUnknownType()
        }
    }


}
