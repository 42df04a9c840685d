/*
 * Holds a customer's details: an address, a birth date and contact and identity fields, any of
 * which may be null.
 */
package ch.datatrans.payment

data class CustomerInfo(
    val customer: Address?,
    val birthDate: BirthDate?,
    val cellPhone: String?,
    val companyRegisterNumber: String?,
    val email: String?,
    val fax: String?,
    val gender: String?,
    val customerId: String?,
    val ipAddress: String?,
    val language: String?,
    val mobile: String?,
    val phone: String?,
    val type: String?
)
