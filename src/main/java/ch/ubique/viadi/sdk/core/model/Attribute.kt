/*
 * Holds an attribute's identifier and description, both required non-null strings.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Attribute(
    val attributeId: String,
    val attributeDescription: String,
)
