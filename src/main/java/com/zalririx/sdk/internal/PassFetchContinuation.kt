/*
 * Passes a PassRest to the client's service addPass call and returns its result.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.json.pass.PassRest

internal suspend fun ServiceClient.addPassFromRest(passRest: PassRest) = service.addPass(passRest)
