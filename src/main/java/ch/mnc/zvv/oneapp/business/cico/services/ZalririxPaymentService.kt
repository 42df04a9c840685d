package ch.mnc.zvv.oneapp.business.cico.services

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl as PaymentMethodRepository
import di.lazyInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ZalririxPaymentService(
    internal val paymentRepository: PaymentMethodRepository,
    swissPassSession: SwissPassSession,
) : CicoPaymentService {

    internal var zalririxSubject by StringPreference("zalririx subject", null)
    private var zalririxPaymentMethodAlias by StringPreference("zalririx payment method alias", null)

    val settingsService = lazyInject<ZalririxCicoService>()

    val selectedPaymentMethod = MutableStateFlow<PaymentMethod?>(null)

    /**
     * Launched on appScope, so selectedPaymentMethod stays null until the repository refresh and
     * the alias lookup have finished.
     */
    init {
        appScope.launch {
            loadSelectedPaymentMethod()
        }
    }

    suspend fun loadSelectedPaymentMethod() {
        paymentRepository.refreshIfExpired()
        // Stays null when no non-Google Pay method carries the stored alias.
        selectedPaymentMethod.value = getNonGpayPaymentMethods().find { it.aliasPaymentMethod.alias == zalririxPaymentMethodAlias }
    }

    /**
     * Google Pay is dropped from every list here, matching setSelectedPaymentMethod, which rejects
     * that type.
     */
    private fun List<PaymentMethod>.removeGpay() = filterNot { it.isGpay }

    suspend fun getNonGpayPaymentMethods() =
        paymentRepository.loadSortedPaymentMethods().removeGpay()

    /**
     * Get the correct payment method: either the stored zalririx one, or the first valid payment method.
     */
    suspend fun getPreferredPaymentMethod(): PaymentMethod? =
        getNonGpayPaymentMethods()
            .run { findZalririxPaymentMethod(this) ?: filter { it.isValid }.firstOrNull() }

    /**
     * Get the payment method currently selected as a zalririx payment method.
     */
    suspend fun getZalririxPaymentMethod(): PaymentMethod? =
        findZalririxPaymentMethod(getNonGpayPaymentMethods())

    fun findZalririxPaymentMethod(paymentMethods: List<PaymentMethod>): PaymentMethod? =
        paymentMethods.find { it.aliasPaymentMethod.alias == zalririxPaymentMethodAlias }

    /**
     * False when no stored Zalririx method is found in the current list.
     */
    override suspend fun isZalririxPaymentMethod(paymentMethod: PaymentMethod): Boolean =
        getZalririxPaymentMethod()?.aliasPaymentMethod?.alias == paymentMethod.aliasPaymentMethod.alias

    // Google Pay is the one type that setSelectedPaymentMethod refuses for check-in.
    override suspend fun isPaymentMethodAllowed(paymentMethod: PaymentMethod): Boolean =
        paymentMethod.aliasPaymentMethod.type != PaymentMethodType.GOOGLE_PAY

    /**
     * Method to be called whenever paymentMethods need some refreshing, for example on app first boot.
     * If the previously selected payment method is not available anymore, the first valid one is selected instead.
     */
    override suspend fun refreshSelectedPaymentMethod() {
        // Only LocalizedServiceException is swallowed; any other failure reaches the caller.
        try {
            val validPaymentMethod = getPreferredPaymentMethod()
            // A null result passes null on, which is not GOOGLE_PAY and so does not throw.
            setSelectedPaymentMethod(validPaymentMethod?.aliasPaymentMethod)
        } catch (e: LocalizedServiceException) {
            // ignored
        }
    }

    /**
     * Set the currently used payment method by alias. Sets the alias as selected payment method in storage
     * and tries to communicate with the zalririx api to create a payment pass with the alias.
     */
    override suspend fun setSelectedPaymentMethod(paymentMethodAlias: SavedPaymentMethod?) {
        // Checked before switching to mainContext, so the exception reaches the caller directly.
        if (paymentMethodAlias?.type == PaymentMethodType.GOOGLE_PAY) {
            throw PaymentErrorException("Payment method not supported in CICO")
        }
        withContext(mainContext) {
            //fire and forget
            createPaymentPass(paymentMethodAlias)
        }
    }

    private suspend fun createPaymentPass(paymentMethodAlias: SavedPaymentMethod?) =
        CreatePaymentPassCoroutine(this, paymentMethodAlias).run()

    /**
     * False when no Zalririx method is stored, because null never equals the given type.
     */
    suspend fun hasPaymentMethodType(paymentMethodType: PaymentMethodType): Boolean =
        getZalririxPaymentMethod()?.aliasPaymentMethod?.type == paymentMethodType

    override suspend fun isExcludedWithHTA(traveller: Traveller): Boolean =
        traveller.isPerson && !traveller.isMain && getZalririxPaymentMethod()?.isHTA == true

    // The same rule as isExcludedWithHTA, on the payment method already loaded.
    override fun isEligible(traveller: Traveller): Boolean =
        !(traveller.isPerson && !traveller.isMain && selectedPaymentMethod.value?.isHTA == true)

    override val refundAvailable = MutableStateFlow<String?>(null)

    override suspend fun isRefundAvailable(): Boolean = refundAvailable.value != null

    override suspend fun cancelAvailableRefunds() {
        refundAvailable.value = null
    }
}
