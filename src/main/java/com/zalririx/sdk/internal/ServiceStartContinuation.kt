/*
 * Delegates to prepareToken and suspends until it returns.
 */
package com.zalririx.sdk.internal

internal suspend fun RefreshableTokenLoader.prepareTokenOnStart() = prepareToken()
