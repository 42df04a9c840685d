/*
 * Wraps a WarningManager so that its add method can be passed wherever a function taking a set of
 * warnings is expected.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking.Warning

// adapter for following function reference:
// warningManager::add
class SetAddFunctionReference(
    private val receiver: WarningManager,
) : (Set<Warning>) -> Unit {
    override fun invoke(warnings: Set<Warning>) = receiver.add(warnings)
}
