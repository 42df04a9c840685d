/*
 * Single stateless instance that kotlinx.serialization decodes for the serial name "swissPass"; it
 * carries no fields.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.SwissPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("swissPass")
internal object SwissPassMetaRest : SwissPassMeta
