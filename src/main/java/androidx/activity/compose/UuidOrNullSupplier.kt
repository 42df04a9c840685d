/*
 * Gives a fresh random UUID string for type 0 and null for any other type; the companion holds
 * three shared instances.
 */
package androidx.activity.compose

import java.util.UUID

class UuidOrNullSupplier(val type: Int) : Function0<String?> {
    companion object {
        val UUID_SUPPLIER = UuidOrNullSupplier(0)
        val NULL_SUPPLIER_ONE = UuidOrNullSupplier(1)
        val NULL_SUPPLIER_TWO = UuidOrNullSupplier(2)
    }

    override fun invoke(): String? = when (type) {
        0 -> UUID.randomUUID().toString()
        1 -> null
        2 -> null
        else -> null
    }
}
