/*
 * Single stateless instance that kotlinx.serialization decodes for the serial name "vvvCard"; it
 * carries no fields.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.VvvCardPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("vvvCard")
internal object VvvCardPassMetaRest : VvvCardPassMeta
