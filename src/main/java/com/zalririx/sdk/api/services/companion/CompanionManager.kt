package com.zalririx.sdk.api.services.companion

import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.api.domains.companion.Companion
import kotlinx.coroutines.flow.Flow

/**
 * Represents a manager for managing Companions.
 */
public interface CompanionManager {

    /**
     * The Flow emitting the current list of Companions.
     */
    public val companions: Flow<Result<List<Companion>>>

    /**
     * The companion pass manager that handles operations on companion passes.
     */
    public val passManager: CompanionPassManager

    /**
     * Creates a new viewable Companion from the provided draft.
     *
     * @param draft The Companion draft containing the data used to create the Companion.
     *
     * @return The created viewable Companion.
     */
    public suspend fun createCompanion(draft: CompanionDraft): Result<Companion>

    /**
     * Retrieves a list of Companions.
     *
     * @return A list of viewable Companions.
     */
    public suspend fun getCompanions(): Result<List<Companion>>

    /**
     * Retrieves a specific Companion based on its ID.
     *
     * @param id The ID of the Companion to retrieve.
     *
     * @return The retrieved Companion.
     */
    public suspend fun getCompanion(id: String): Result<Companion?>

    /**
     * Updates an existing Viewable Companion identified by [id] with the provided [draft].
     *
     * @param id The unique identifier of the Viewable Companion to be updated.
     * @param draft The draft containing the updated companion information.
     *
     * @return The updated Viewable Companion.
     */
    public suspend fun updateCompanion(id: String, draft: CompanionDraft): Result<Companion>

    /**
     * Deletes a companion with the provided ID.
     *
     * @param id The ID of the companion to delete.
     *
     * @return The result of the delete operation.
     */
    public suspend fun deleteCompanion(id: String): Result<Unit>
}
