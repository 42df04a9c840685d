package ch.mnc.zvv.oneapp.business.abos.halftaxplus

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.helpers.retryWithDelay
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import di.getFromKoin
import di.lazyInject
import kotlin.coroutines.cancellation.CancellationException

class HalftaxPlusRepository {

    /**
     * Suspending function to fetch a swiss pass access token and put it into the passed vars map
     * @param vars the vars map the access token is put into
     */
    suspend fun fetchAccessToken(vars: MutableMap<String, String>): Boolean {
        val swissPassMobileHelper by lazyInject(SwissPassSession::class.java)
        // Any exception other than cancellation left after retryWithDelay is swallowed and treated as no token.
        val token = try {
            retryWithDelay(2, 1000L) {
                swissPassMobileHelper.awaitReady()
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            exception.toString()
            null
        }

        // Returns false and leaves vars unchanged when no token was obtained.
        return token?.let {
            vars["accessToken"] = it
            true
        } ?: false
    }

    /**
     * Suspending function to decide whether a specific traveller is eligible for half tax plus or not
     * @param traveller the traveller to compare
     * @return false if the traveller is not the main one and his single payment method is half-fare plus, true otherwise
     */
    suspend fun isEligibleForHalfTaxPlus(traveller: Traveller): Boolean {
        // The cast throws if the ChangeListener bound in Koin is not a
        // PaymentMethodRepositoryImpl.
        val repository = getFromKoin(null, ChangeListener::class.java) as PaymentMethodRepositoryImpl
        val methods = repository.loadSortedPaymentMethods()

        // Only a non-main traveller whose single payment method is half-fare plus is ineligible.
        // With no payment methods at all, the traveller is eligible.
        return methods.size > 1 || traveller.isMain || methods.firstOrNull()?.aliasPaymentMethod?.type != PaymentMethodType.HALF_FARE_PLUS
    }
}
