/*
 * Strips every space from the number, so "12 34" becomes "1234", then validates it with `code`
 * through the repository.
 */
package ch.mnc.zvv.oneapp.business.cico

private suspend fun PhoneNumberViewModel.validatePhoneNumber(
    phoneNumber: String,
    code: String
) = phoneNumber.replace(" ", "").let { trimmedPhoneNumber ->
    userProfileRepository.validatePhoneNumber(
        trimmedPhoneNumber,
        code
    )
}
