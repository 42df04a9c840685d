/*
 * Single stateless instance that kotlinx.serialization decodes for the serial name "halfFare"; it
 * carries no fields.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.HalfFarePassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("halfFare")
internal object HalfFarePassMetaRest : HalfFarePassMeta
