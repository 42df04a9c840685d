package ch.mnc.zvv.oneapp.repository

import android.telephony.PhoneNumberUtils
import app.network.ApiClient
import ch.mnc.zvv.oneapp.extensions.formatIsoDate
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.UpdateUserProfileResponse
import ch.mnc.zvv.oneapp.models.ValidatedPhoneNumber
import di.lazyInject
import kotlinx.coroutines.delay
import timber.log.Timber
import java.io.IOException
import java.util.Locale

/**
 * The user's profile on the backend: the validated phone number and its token, the receipt e-mail,
 * the saved payment methods and the travellers. An update sends the local copy with the session's
 * access token; the backend merges it with its own and answers with the result, which is kept.
 */
class UserProfileRepository {

    private var registeredPhoneNumber by StringPreference("registered phone number", null)
    private var phoneNumberToken by StringPreference("phone number token", null)
    private var receiptEmail by StringPreference("receipt email", null)

    val swissPassSession: SwissPassSession by lazyInject()
    private val travellerRepository: TravellerRepository by lazyInject()
    private val paymentMethodRepository: PaymentMethodRepositoryImpl by lazyInject()

    /** The timetable proxy's subscriptions, which are loaded again after a ticket change. */
    val sessionManager: Lazy<HafasSubscriptionRepository> = lazyInject()

    /** The session whose access token an update sends. */
    val userPreferences: SwissPassSession
        get() = swissPassSession

    fun getLocalRepository(): TravellerRepository = travellerRepository

    suspend fun validatePhoneNumber(phoneNumber: String, code: String): ValidatedPhoneNumber? =
        ApiClient.getApi().validatePhoneNumber(phoneNumber, code)

    /**
     * Keeps a validated number with its token. A blank token keeps nothing and gives false. The number
     * is kept in the international form that the check-in expects, read as the entry field formats it.
     */
    fun savePhoneNumber(phoneNumber: String, token: String?): Boolean {
        if (token.isNullOrBlank()) return false
        registeredPhoneNumber = PhoneNumberUtils.formatNumberToE164(phoneNumber, Locale.getDefault().country) ?: phoneNumber
        phoneNumberToken = token
        return true
    }

    /**
     * Updates the profile with the session's token. Without a token (not logged in) nothing is
     * sent. Once the profile is known (the main traveller has its user id), the local profile
     * replaces it (UserIdSyncCoroutine), so that a removed payment method is removed there too.
     */
    suspend fun refreshData() {
        if (UserIdSyncCoroutine(this).syncUserId() != null) return
        val token = swissPassSession.awaitReady() ?: return
        updateUserProfileWithRetry(token, true, 2000L)
    }

    /**
     * Sends the local profile and keeps the merged one that comes back. A network failure is tried
     * once more after retryDelay ms; a second failure, or an error of the backend, gives null.
     */
    suspend fun updateUserProfileWithRetry(accessToken: String, merge: Boolean, retryDelay: Long): UpdateUserProfileResponse? {
        return try {
            updateUserProfile(accessToken, merge)
        } catch (e: IOException) {
            delay(retryDelay)
            try {
                updateUserProfile(accessToken, merge)
            } catch (e: Exception) {
                Timber.e(e, "user profile update failed")
                null
            }
        } catch (e: Exception) {
            Timber.e(e, "user profile update failed")
            null
        }
    }

    private suspend fun updateUserProfile(accessToken: String, merge: Boolean): UpdateUserProfileResponse {
        val travellers = LinkedHashMap<String, Any?>()
        travellerRepository.getAllTravellers().forEachIndexed { i, traveller ->
            travellers["traveller${i}uuid"] = traveller.uuid
            travellers["traveller${i}type"] = traveller.type.toString()
            travellers["traveller${i}firstname"] = traveller.firstname
            travellers["traveller${i}lastname"] = traveller.lastname
            traveller.birthdate?.let { travellers["traveller${i}birthdate"] = it.formatIsoDate() }
            travellers["traveller${i}hashalffare"] = traveller.hasHalfFare
        }
        val paymentMethods = paymentMethodRepository.loadSortedPaymentMethods()
            .joinToString(",", "[", "]") { it.aliasPaymentMethod.toJson() }
        val response = ApiClient.getApi().updateUserProfile(
            accessToken, merge, "", null, registeredPhoneNumber.orEmpty(), phoneNumberToken.orEmpty(),
            receiptEmail.orEmpty(), paymentMethods, travellers, null, "", "", "sbb", null
        )
        response.phoneNumber?.let { registeredPhoneNumber = it }
        response.phoneNumberToken?.let { phoneNumberToken = it }
        response.receiptEmail?.let { receiptEmail = it }
        // The answer holds the whole merged list, the methods sent included: it replaces the stored ones.
        paymentMethodRepository.deleteAllPaymentMethods()
        paymentMethodRepository.storeSerializedPaymentMethods(response.paymentMethods)
        // The answer holds only the fields sent; a traveller stored here keeps its own (the main traveller, its customer data).
        response.travellers.filter { travellerRepository.getTravellerByUuidLocal(it.uuid) == null }.forEach { travellerRepository.saveTraveller(it) }
        // The profile's id is the main traveller's user id, which the payment-method and traveller syncs send for.
        travellerRepository.findMainTraveller()?.let { it.userId = response.id; travellerRepository.travellerDao.update(it) }
        return response
    }
}
