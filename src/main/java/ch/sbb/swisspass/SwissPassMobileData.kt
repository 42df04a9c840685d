/*
 * Carries the holder's name, birthday, gender, base card number and customer number, each mapped
 * by Gson from the JSON key of the same name.
 */
package ch.sbb.swisspass

import com.google.gson.annotations.SerializedName

data class SwissPassMobileData(
    @SerializedName("lastname"  ) val lastname  : String,
    @SerializedName("firstname" ) val firstname : String,
    @SerializedName("birthday"  ) val birthday  : String,
    @SerializedName("gender"    ) val gender    : String,
    @SerializedName("baseCardNumber"    ) val baseCardNumber    : String,
    @SerializedName("customerNumber"    ) val customerNumber    : String
)
