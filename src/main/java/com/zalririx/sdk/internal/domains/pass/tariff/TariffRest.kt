/*
 * Maps a tariff's JSON fields id, name and passMetas onto the Tariff interface. The id is held as
 * TariffIdRest, so its non-blank check applies when it is constructed. The passMetas list is read
 * and written through PassMetaListSerializer.
 */
package com.zalririx.sdk.internal.domains.pass.tariff

import com.zalririx.sdk.api.domains.pass.PassMeta
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.internal.PassMetaListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TariffRest(
    @SerialName("id")
    val tariffId: TariffIdRest,
    @SerialName("name")
    val name: String,
    @SerialName("passMetas")
    @Serializable(PassMetaListSerializer::class)
    val passMetas: List<PassMeta>
): Tariff {

    override fun name(): String = name

    override fun passMetas(): List<PassMeta> = passMetas

    /**
     * Returns the TariffIdRest value itself, exposed through the TariffId interface type.
     */
    override fun tariffId(): TariffId = tariffId
}
