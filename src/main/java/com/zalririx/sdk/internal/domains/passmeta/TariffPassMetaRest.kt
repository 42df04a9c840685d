/*
 * Single stateless instance that kotlinx.serialization decodes for the serial name "tariff"; it
 * carries no fields.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.TariffPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tariff")
internal object TariffPassMetaRest : TariffPassMeta
