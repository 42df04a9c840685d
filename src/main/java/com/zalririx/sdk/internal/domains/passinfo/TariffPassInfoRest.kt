/*
 * Maps a JSON pass object, tagged "tariff" when decoded polymorphically, onto TariffPassInfo; it
 * shares classLevel and tariffId with the Swiss pass form but carries a tariffName instead of a
 * CkmNumber.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.TariffPassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tariff")
data class TariffPassInfoRest(
    @SerialName("classLevel")
    val classLevel: ClassLevel,
    @SerialName("tariffId")
    val tariffId: String?,
    @SerialName("tariffName")
    val tariffName: String
) : TariffPassInfo {

    override fun classLevel()
        = classLevel

    override fun tariffId()
        = tariffId

    override fun tariffName()
        = tariffName
}
