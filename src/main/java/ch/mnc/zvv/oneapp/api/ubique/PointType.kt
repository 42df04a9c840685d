/*
 * Maps the lowercase type strings in zone JSON to enum constants when Gson reads feature
 * properties.
 */
package ch.mnc.zvv.oneapp.api.ubique

import com.google.gson.annotations.SerializedName

enum class PointType {
    @SerializedName("polygon")
    POLYGON,
    @SerializedName("centroid")
    CENTROID,
    @SerializedName("additional_point_4000")
    POINT_4000,
    @SerializedName("additional_point_2000")
    POINT_2000,
    @SerializedName("additional_point_1000")
    POINT_1000
}
