/*
 * Wraps an email string accepted by validateEmail, so a failed check throws from the constructor
 * and no invalid Email exists.
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.internal.domains.user.validateEmail
import com.zalririx.sdk.internal.Failure
import com.zalririx.sdk.internal.OutcomeSuccess

class Email(email: String) {
    /**
     * The stored text is validateEmail's returned value rather than the raw argument.
     */
    val value: String = when (val result = validateEmail(email)) {
        is Failure ->
            throw result.throwable
        is OutcomeSuccess ->
            result.value
    }

    /**
     * Equality, hashing and toString all use only the validated value.
     */
    override fun equals(other: Any?): Boolean =
        other is Email && other.value == value

    override fun hashCode(): Int =
        value.hashCode()

    override fun toString(): String =
        value
}
