/*
 * Sends the account id and code to the adapter's cancelPass and maps the returned outcome to a
 * Result through ErrorResponseMapper.
 */
package com.zalririx.sdk.internal

internal class ConfirmCodeLambda(
    private val repository: CompanionPassManagerImpl,
    private val accountId: String,
    private val code: String,
) {
    suspend operator fun invoke(): Result<Any?> {
        val outcome = repository.adapter.cancelPass(accountId, code)

        return ErrorResponseMapper.toResult(outcome)
    }
}
