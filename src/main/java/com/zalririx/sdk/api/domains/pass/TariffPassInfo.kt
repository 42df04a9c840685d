/*
 * PassInfo for a tariff pass, adding a required tariff name.
 */
package com.zalririx.sdk.api.domains.pass

interface TariffPassInfo : PassInfo {
    fun tariffName(): String
}
