/*
 * Holds a pass number; construction throws IllegalArgumentException unless the number matches the
 * xxx-xxx-xxx-x digit layout and passes a modulo 97 check.
 */
package com.zalririx.sdk.api.domains.pass.swisspass

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class CkmNumber(val value: String) {
  init {
    require(Regex("\\d{3}-\\d{3}-\\d{3}-\\d").matches(value)) {
      "'$value' does not match the SwissPassNumber format (xxx-xxx-xxx-x)"
    }

    // Runs after the format check, which guarantees the ten digits the substrings below need.
    performModulo97Validation(value)
  }

  override fun toString(): String = value

  companion object {
    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun create(value: String): CkmNumber = CkmNumber(value)

    // The leading eight digits modulo 97 must equal the trailing check digits.
    private fun performModulo97Validation(value: String) {
      val valueWithoutSeparators = value.replace("-", "")
      // Example: 123-456-780-3 gives 12345678, which leaves 3 after division by 97 and so matches
      // the trailing 03.
      val firstNineDigits = valueWithoutSeparators.substring(0, 8).toInt()
      val lastTwoDigits = valueWithoutSeparators.substring(8, valueWithoutSeparators.length).toInt()

      require(firstNineDigits.rem(97) == lastTwoDigits) {
        "Modulo 97 validation of SwissPassNumber '$value' failed. "
      }
    }
  }
}
