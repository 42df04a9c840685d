/*
 * Holds the phone number the user enters, a loading flag and an error message, and checks a
 * verification code against that number. validateCode asks userProfileRepository to validate the
 * number with the code. On success it saves the returned token, refreshes the profile data, calls
 * logout on CicoTrackingService with VALIDATE_CODE and posts true to the change listener's
 * registered value. On failure it writes the error text to errorMessage on the main thread and
 * returns false.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.util3.AppUtils2
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.cico.services.CicoTrackingService
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.models.ValidatedPhoneNumber
import checkin.CheckInReason
import di.AppComposables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class PhoneNumberViewModel(application: Application) : BaseViewModel(application) {

    val validationService = AppComposables.lazyInject(CicoTrackingService::class.java)

    @JvmField
    val phoneNumber = NonNullObservableField("")
    @JvmField
    val loading = ObservableBoolean(false)
    override val changeListener = CicoTextWatcher(this)
    val errorMessage = MutableLiveData("")

    /**
     * Validates [verificationCode] for the entered phone number and stores the returned token.
     */
    suspend fun validateCode(verificationCode: String): Boolean {
        // The number is read once, so the value that is validated is also the one saved, even if
        // the field changes while the call is suspended.
        val strLatestPhoneNumber: String = phoneNumber.get()
        val phoneNumber: ValidatedPhoneNumber? = loadData(
            { userProfileRepository.validatePhoneNumber(strLatestPhoneNumber, verificationCode) }
        ) { failure ->
            withContext(Dispatchers.Main) {
                // errorMessage keeps its old value when no text can be derived from the failure.
                AppUtils2.getErrorMessage(failure.exceptionOrNull()?.let(ApiClient::mapToErrorResult))?.also { errorMessage.value = it }
            }
            false
        }

        phoneNumber?.let {
            if (userProfileRepository.savePhoneNumber(
                    strLatestPhoneNumber,
                    phoneNumber.phoneNumberToken
                )
            ) {
                // NOP
            } else {
                Timber.e("Failed to set phoneNumber $strLatestPhoneNumber on validateCode me=" + ApiClient.clientApiIdentification)
            }
            userProfileRepository.refreshData()
            validationService.value.logout(CheckInReason.VALIDATE_CODE)
            changeListener.registered.postValue(true)
        } ?: return false
        return true
    }

    companion object {
        const val initialState = 0
    }
}
