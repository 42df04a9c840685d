/*
 * PassMeta for zone-based tariffs, listing its zones as pass.zone.Zone values.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.zone.Zone

interface ZonesPassMeta : PassMeta {
    fun zones(): List<Zone>
}
