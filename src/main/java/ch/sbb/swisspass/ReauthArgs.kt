/*
 * Carries a request id, screen-lock method and info text together.
 */
package ch.sbb.swisspass

data class ReauthArgs(
    val requestId: String,
    val method: ScreenLockType,
    val infoText: String
)
