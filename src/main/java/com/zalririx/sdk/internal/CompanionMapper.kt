/*
 * Converts companion records between the HTTP models and the public domain types for three kinds:
 * human, dog and bike. Responses become Companion values with their passes converted. Drafts
 * become either create bodies, which carry no id, or update bodies, which carry the id passed in.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest
import com.zalririx.sdk.internal.PassRestMapper2.toPasses

/** A collection of functions used to map between [Companion] and [CompanionRest] for http calls. */
internal object CompanionMapper {

    /**
     * An UnknownType response has no domain counterpart, so this throws IllegalArgumentException
     * naming that class instead of returning a value.
     */
    fun toCompanion(rest: CompanionRest): Companion = when (rest) {
        is CompanionRest.Human -> Companion.Human(
            id = rest.id,
            displayName = rest.displayName,
            firstName = rest.firstName,
            lastName = rest.lastName,
            dateOfBirth = rest.dateOfBirth,
            passes = rest.passes.toPasses()
        )

        is CompanionRest.Dog -> Companion.Dog(
            id = rest.id,
            displayName = rest.displayName,
            passes = rest.passes.toPasses()
        )

        is CompanionRest.Bike -> Companion.Bike(
            id = rest.id,
            displayName = rest.displayName,
            passes = rest.passes.toPasses()
        )

        is CompanionRest.UnknownType ->
            throw IllegalArgumentException("Cannot map ${CompanionRest.UnknownType::class.java.simpleName}")
    }

    /**
     * For a human, a null first or last name is sent as an empty string and the date of birth is
     * passed through as is; dog and bike drafts send only their name.
     */
    fun toCreateCompanionRest(draft: CompanionDraft): CreateCompanionRest = when (draft) {
        is CompanionDraft.Human -> CreateCompanionRest.Human(
            firstName = draft.firstName.orEmpty(),
            lastName = draft.lastName.orEmpty(),
            dateOfBirth = draft.dateOfBirth
        )

        is CompanionDraft.Dog -> CreateCompanionRest.Dog(draft.name)
        is CompanionDraft.Bike -> CreateCompanionRest.Bike(draft.name)
    }

    /**
     * Unlike creation, human names pass through unchanged, null included, and dog and bike names
     * become displayName next to the id.
     */
    fun toUpdateCompanionRest(id: String, draft: CompanionDraft): UpdateCompanionRest = when (draft) {
        is CompanionDraft.Human -> UpdateCompanionRest.Human(
            id = id,
            firstName = draft.firstName,
            lastName = draft.lastName,
            dateOfBirth = draft.dateOfBirth
        )

        is CompanionDraft.Dog -> UpdateCompanionRest.Dog(id = id, displayName = draft.name)
        is CompanionDraft.Bike -> UpdateCompanionRest.Bike(id = id, displayName = draft.name)
    }

}
