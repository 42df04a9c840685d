/*
 * Turns a list of named statistics into a versioned name-to-value feature map for motion-data
 * events. The factory stamps each result with the version constant.
 */
package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.internal.LinacStatistic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("features")
internal class MotionDataFeatures(
    @SerialName("version")
    val version: String,
    @SerialName("computedFeatures")
    val computedFeatures: Map<String, Float>
) {
    companion object {
        const val VERSION_CODE = "0.0.5"

        /**
         * Uses associate, so an empty list gives an empty map and a repeated name keeps its last
         * value. For example, statistics ("a", 1f) and ("a", 2f) yield {"a"=2f}.
         */
        fun fromDataFeatureList(dataFeatureList: List<LinacStatistic>) =
            MotionDataFeatures(
                version = VERSION_CODE,
                computedFeatures = dataFeatureList.associate { statistic ->
                    statistic.name to statistic.value
                }
            )
    }
}
