/*
 * Serializable UserFeedback whose accessors return the decoded properties unchanged.
 */
package com.zalririx.sdk.api.domains.journey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserFeedbackRest(
  @SerialName("correct")
  val correct: Boolean,
  @SerialName("comment")
  val comment: String?
) : com.zalririx.sdk.api.domains.journey.UserFeedback {
  /**
   * Null for a JSON null; the key is still required, having no default.
   */
  override fun comment(): String? {
    return comment
  }

  override fun correct(): Boolean {
    return correct
  }

}
