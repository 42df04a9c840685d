/*
 * Wraps a single phone number token string.
 */
package ch.mnc.zvv.oneapp.models

data class ValidatedPhoneNumber(
    val phoneNumberToken: String
)
