/*
 * Maps the REST values available, fixedFirst and fixedSecond to enum constants during kotlinx
 * serialization.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ClassLevelConfigRequirementRest {
  @SerialName("available")
  AVAILABLE,

  @SerialName("fixedFirst")
  FIXED_FIRST,

  @SerialName("fixedSecond")
  FIXED_SECOND
}
