/*
 * Response model for a profile update, with nullable phone, phone token and receipt email fields
 * alongside lists of payment methods, travellers, tickets, multicards and hidden abos.
 */
package ch.mnc.zvv.oneapp.models

data class UpdateUserProfileResponse(
    val id: String,
    val hashedPaymentPassword: String,
    val biometric: Boolean,
    val phoneNumber: String?,
    val phoneNumberToken: String?,
    val receiptEmail: String?,
    val paymentMethods: List<String>,
    val travellers: List<Traveller>,
    val novaTickets: List<Ticket>,
    val novaMulticards: List<Multicard>,
    val hiddenAbos: List<String>
)
