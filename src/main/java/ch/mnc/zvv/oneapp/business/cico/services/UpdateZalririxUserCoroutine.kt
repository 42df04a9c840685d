package ch.mnc.zvv.oneapp.business.cico.services

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod

import timber.log.Timber

internal class UpdateZalririxUserCoroutine(
    private val service: ZalririxCicoService,
    private val paymentMethod: SavedPaymentMethod,
    private val firstname: String,
    private val lastname: String,
    private val email: String,
    private val birthdate: Long?,
    private val language: String,
    private val sendReceipt: Boolean,
) {

    /**
     * Passes the profile fields unchanged to the service. Exceptions from updateZalririxUser
     * propagate, so true comes back only after it completes.
     */
    suspend fun run(): Boolean {
        Timber.d("Updating zalririx user information")
        service.upsertZalririxUser(
            paymentMethod,
            firstname,
            lastname,
            email,
            birthdate,
            language,
            sendReceipt,
        )
        return true
    }
}
