package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.internal.Outcome

private val EMAIL_PATTERN = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

/**
 * The trimmed address when it has the form name@domain.tld, else the reason it is refused.
 */
internal fun validateEmail(email: String): Outcome<String, Throwable> {
    val trimmed = email.trim()
    return if (EMAIL_PATTERN.matches(trimmed)) {
        Outcome.OutcomeSuccess(trimmed)
    } else {
        Outcome.Failure(IllegalArgumentException("'$email' is not a valid e-mail address"))
    }
}

/**
 * The number in international form, "+" and digits only (a leading "00" becomes "+"), or the
 * reason it is refused.
 */
internal fun normalizeAndValidatePhoneNumber(phone: String): Outcome<String, Throwable> {
    val compact = phone.filterNot { it.isWhitespace() || it == '-' || it == '/' || it == '(' || it == ')' || it == '.' }
    val normalized = if (compact.startsWith("00")) "+" + compact.drop(2) else compact
    return if (Regex("^\\+[1-9]\\d{6,14}$").matches(normalized)) {
        Outcome.OutcomeSuccess(normalized)
    } else {
        Outcome.Failure(IllegalArgumentException("'$phone' is not a valid phone number"))
    }
}
