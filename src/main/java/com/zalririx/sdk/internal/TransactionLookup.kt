/*
 * Looks up one transaction by id through the holder's authorized service, suspending until the
 * call returns.
 */
package com.zalririx.sdk.internal

internal suspend fun transactionLookup(store: AuthorizedServiceHolder, transactionId: String) = store.service.getTransactionById(transactionId)
