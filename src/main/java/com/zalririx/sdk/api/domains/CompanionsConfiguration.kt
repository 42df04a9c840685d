/*
 * Holds an overall companion limit plus a per-kind list, and each kind carries its own limit.
 */
package com.zalririx.sdk.api.domains

interface CompanionsConfiguration {
    val maximumCompanions: Int
    val supportedCompanions: List<SupportedCompanionConfiguration>
}
