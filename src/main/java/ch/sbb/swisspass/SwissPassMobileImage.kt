/*
 * Photo reference read by Gson; copyOnlyMetadata builds one with only photoId set.
 */
package ch.sbb.swisspass

import com.google.gson.annotations.SerializedName

data class SwissPassMobileImage(
        @SerializedName("photoId")
        val photoId: String? = null,

        @SerializedName("photoData")
        val photoData: String? = null
)
