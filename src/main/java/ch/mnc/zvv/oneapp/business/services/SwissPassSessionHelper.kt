/*
 * Clears what belongs to a signed-in SwissPass user, then asks Firebase for a new push token.
 * resetSession drops currentUser, removes the userId from the main traveller, zeroes the
 * payment-method fetch time, clears the Leistung cache, passes an empty list to updateHtas, and
 * deletes CembraPay and HTA payment methods through loadHtaPaymentMethods. Only after these
 * suspending steps does it switch to the main thread to set the login state. It then clears the
 * push ID and requests a new token. The four repositories are shared Koin instances, so every
 * caller of these stores sees the reset.
 */
package ch.mnc.zvv.oneapp.business.services

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl as PaymentMethodRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.sbb.swisspass.UserInfo

import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent.inject

class SwissPassSessionHelper {
    /**
     * Koin resolves each repository lazily on first use, so all four must be registered before
     * resetSession or loadHtaPaymentMethods runs.
     */
    private val travellerRepository: TravellerRepository by inject(TravellerRepository::class.java)
    private val paymentRepository: PaymentMethodRepository by inject(PaymentMethodRepository::class.java)
    private val cacheRepository: LeistungRepository by inject(LeistungRepository::class.java)
    private val halfTaxPlusService: HalftaxPlusBalanceStore by inject(HalftaxPlusBalanceStore::class.java)

    var currentUser: UserInfo? = null

    /**
     * Deletes the stored CembraPay and HTA payment methods.
     */
    suspend fun loadHtaPaymentMethods() {
        // Goes through the sorted list in order and deletes each entry that is CembraPay or has
        // isHTA set, one call per entry. An empty list deletes nothing.
        val paymentMethods = paymentRepository.loadSortedPaymentMethods()

        paymentMethods.filter {
            it.aliasPaymentMethod.type == PaymentMethodType.CEMBRA_PAY || it.isHTA
        }.forEach {
            paymentRepository.deletePaymentMethod(it)
        }
    }

    suspend fun resetSession() {
        currentUser = null
        val mainTraveller = travellerRepository.findMainTraveller()
        if (mainTraveller != null) {
            // The traveller record is saved back rather than deleted; only its userId is cleared.
            mainTraveller.userId = null
            travellerRepository.saveTraveller(mainTraveller)
        }
        paymentRepository.lastSuccessfulGetPaymentMethodsApiCall = 0L
        cacheRepository.clearCache()
        halfTaxPlusService.updateHtas(emptyList())
        loadHtaPaymentMethods()
        // Set on the main thread before this returns, so that a reload right after the reset (the
        // profile's, after its logout) reads the new state and not the one before it.
        withContext(Dispatchers.Main) { LoginStateHolder.loginState.value = SwissPassMode.WITH_SWISSPASS_NO_SPM }

        // Reset firebase push ID
        ZVVFCMService.pushId = ""
        // The listener runs when the token task completes, which can be after resetSession has
        // returned. If the task fails, onNewToken is not called and pushId keeps the value set
        // just above.
        val service = ZVVFCMService()
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                service.onNewToken(task.result)
            }
        }
    }
}
