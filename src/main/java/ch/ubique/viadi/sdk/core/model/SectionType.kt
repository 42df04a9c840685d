/*
 * Lists the section kinds; Moshi maps them without a generated adapter.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SectionType {
    PUBLIC_TRANSPORT,
    FOOTPATH,
    CHANGE,
    PUBLIBIKE,
    TAXI,
    MOBILITY,
    UNKNOWN
}
