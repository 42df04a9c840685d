/*
 * Immutable value holding one customer's identity, postal address, optional email, SwissPass
 * validity state and three ticket flags that default to false when left out. Being a data class,
 * it gets equals, hashCode, toString and copy generated over all these properties.
 */
package ch.mnc.zvv.oneapp.models

data class NovaCustomer(
        val customerNumber: String,
        val firstname: String,
        val name: String,
        val birthdate: String,
        val gender: Gender,
        val street: String,
        val zip: String,
        val city: String,
        val country: String,
        val technicalId: String,
        val email: String?,
        val swissPassValidity: SwissPassValidity,
        val hasValidHalffare: Boolean = false,
        val hasValidGa: Boolean = false,
        /** Holds value if customer has any abonement. */
        val hasAbo: Boolean = false
) {
    enum class SwissPassValidity {
        SP_OK, // SP-valid
        SP_NICHT_OK_FOTO_OK, // SP-invalid, photo-ok
        SP_NICHT_OK_FOTO_NICHT_OK, // SP-invalid, photo-nicht-ok
        UNKNOWN,
        INVALID
    }

    enum class Gender {
        masculine,
        feminine,
        pancake
    }
}
