/*
 * Removes every space from the entered phone number, sends the result to the API and returns the
 * API's response.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.extensions.removeAll
import app.network.ApiClient

internal suspend fun PhoneNumberViewModel.phoneNumberSubmit(): Any {
    val phone = phoneNumber.get().removeAll(" ")
    return ApiClient.getApi().setPhoneNumber(phone)
}
