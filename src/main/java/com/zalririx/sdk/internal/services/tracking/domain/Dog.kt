/*
 * Defines the internal serializable dog traveller behind the public Traveller.Dog interface.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.PassInfoListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized with the type tag "dog", and its passes go through PassInfoListSerializer instead of
 * the default list serializer.
 */
@SerialName("dog")
@Serializable
internal data class Dog(
    override val id: String,
    @Serializable(with = PassInfoListSerializer::class)
    override val passes: List<PassInfo>,
    override val petName: String?,
    override val requiresAdditionalCheck: Boolean,
) : Traveller.Dog
