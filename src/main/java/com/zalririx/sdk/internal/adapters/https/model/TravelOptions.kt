/*
 * A serializable holder for travel options, carrying only a class level.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Serializable

@Serializable
data class TravelOptions(val classLevel: ClassLevel)
