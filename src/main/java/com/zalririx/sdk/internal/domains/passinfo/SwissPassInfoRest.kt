/*
 * Maps a JSON pass object, tagged "swissPass" when decoded polymorphically, onto the SwissPassInfo
 * interface; each override simply returns the matching constructor property.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.SwissPassInfo
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("swissPass")
data class SwissPassInfoRest(
    @SerialName("classLevel")
    val classLevel: ClassLevel,
    @SerialName("tariffId")
    val tariffId: String?,
    @SerialName("ckmNumber")
    val ckmNumber: CkmNumber
) : SwissPassInfo {

    override fun classLevel()
        = classLevel

    override fun ckmNumber()
        = ckmNumber

    override fun tariffId()
        = tariffId
}
