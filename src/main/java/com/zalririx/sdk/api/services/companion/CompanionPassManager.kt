package com.zalririx.sdk.api.services.companion

import com.zalririx.sdk.api.domains.pass.Pass

/**
 * Represents a manager for companion passes.
 */
public interface CompanionPassManager {

    /**
     * Creates a new viewable companion pass for the given companion ID and pass.
     *
     * @param companionId The ID of the companion.
     * @param pass The pass to associate with the companion.
     *
     * @return The created viewable companion pass.
     */
    public suspend fun createCompanionPass(companionId: String, pass: Pass): Result<Pass>


    /**
     * Retrieves the companion passes associated with the given companion ID.
     *
     * @param companionId The ID of the companion to retrieve passes for.
     *
     * @return The viewable companion passes associated with the specified companion ID.
     */
    public suspend fun getCompanionPasses(companionId: String): Result<List<Pass>>

    /**
     * Retrieves the companion pass associated with the given companion ID and pass ID.
     *
     * @param companionId The ID of the companion.
     * @param passId The ID of the pass.
     *
     * @return The viewable companion pass associated with the given companion ID and pass ID.
     */
    public suspend fun getCompanionPass(companionId: String, passId: String): Result<Pass?>

    /**
     * Deletes a companion pass associated with the given companion ID and pass ID.
     *
     * @param companionId The ID of the companion to which the pass belongs.
     * @param passId The ID of the pass to be deleted.
     *
     * @return The result of the deletion operation.
     */
    public suspend fun deleteCompanionPass(companionId: String, passId: String): Result<Unit>
}
