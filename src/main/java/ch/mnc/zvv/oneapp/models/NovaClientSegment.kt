/*
 * Lists passenger client segments. Gson maps each constant to and from the string in its
 * @SerializedName, so the JSON must match those strings, not the constant names.
 */
package ch.mnc.zvv.oneapp.models

import com.google.gson.annotations.SerializedName

enum class NovaClientSegment {
    @SerializedName("Child0_6_Unaccompanied")
    CHILD_0_6_UNACCOMPANIED,
    @SerializedName("Child6_16")
    CHILD_6_16,
    @SerializedName("Child6_16_Accompanied")
    CHILD_6_16_ACCOMPANIED,
    @SerializedName("Person16")
    PERSON_16,
    @SerializedName("HalfCard")
    HALF_CARD,
    @SerializedName("VeloFullPrice")
    BICYCLE_FULL_PRICE,
    @SerializedName("Dog")
    DOG,
}
