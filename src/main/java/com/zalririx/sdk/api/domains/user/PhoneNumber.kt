/*
 * Holds a phone number after normalizeAndValidatePhoneNumber runs; a failed check throws its
 * throwable from the constructor, so every instance carries the normalized value.
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.internal.domains.user.normalizeAndValidatePhoneNumber
import com.zalririx.sdk.internal.Failure
import com.zalririx.sdk.internal.OutcomeSuccess

class PhoneNumber(phone: String) {
    val value: String = when (val result = normalizeAndValidatePhoneNumber(phone)) {
        is Failure ->
            throw result.throwable
        is OutcomeSuccess ->
            result.value
    }

     override fun hashCode(): Int =
        value.hashCode()

    /**
     * Two inputs that normalize to the same string give equal PhoneNumber objects.
     */
    override fun equals(other: Any?): Boolean =
        other is PhoneNumber && other.value == value

    override fun toString(): String =
        value
}
