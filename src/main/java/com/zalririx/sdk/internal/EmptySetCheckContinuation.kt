/*
 * Fetches companions only when the given set is empty.
 */
package com.zalririx.sdk.internal

 internal suspend fun CompanionRepository.fetchCompanionsIfEmpty(companions: Set<*>) {
    if (companions.isEmpty()) {
      fetchCompanions()
    }
}
