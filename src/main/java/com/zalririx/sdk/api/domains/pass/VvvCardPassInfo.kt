/*
 * PassInfo for a VvvCard, holding a maximo flag, its zones and an optional user image id.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.pass.zone.Zone

interface VvvCardPassInfo : PassInfo {
    val isMaximo: Boolean
    fun zones(): List<Zone>
    fun userImageId(): ImageId?
}
