/*
 * PassInfo for a zone pass, in which the tariff name, zone ids and zones are all optional.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.zone.Zone

interface ZonePassInfo : PassInfo {
    fun tariffName(): String?
    fun zoneIds(): List<String>?
    fun zones(): List<Zone>?
}
