/*
 * Holds one customer's identity, contact, address and demographic details as immutable values.
 * Names, gender, birth date, language and type are required strings, while the id, address parts,
 * phones, email and IP address may be null.
 */
package ch.mnc.zvv.oneapp.models

data class ByjunoCustomer(
    val id      : String?,
    val firstName                   : String,
    val lastName                    : String,
    val street                      : String?,
    val city                        : String?,
    val country                     : String?,
    val zipCode                     : String?,
    val phone                       : String?,
    val cellPhone                   : String?,
    val email                       : String?,
    val gender                      : String,
    val birthDate                   : String,
    val language                    : String,
    val type                        : String,
    val ipAddress                   : String?
)
