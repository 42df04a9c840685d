/*
 * Calls prepareTraveller with baseActivity on the SwissPassSession that the Lazy creates on first
 * access, then calls onLoginSuccess; if prepareTraveller throws, onLoginSuccess is never called.
 */
package ch.mnc.zvv.oneapp.compose.components

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.helpers.SwissPassSession

suspend fun swissPassLoginSuccessCoroutine(
    baseActivity: BaseActivity,
    onLoginSuccess: () -> Unit,
    swissPassMobileHelper: kotlin.Lazy<SwissPassSession>
) {
    swissPassMobileHelper.value.prepareTraveller(baseActivity)
    onLoginSuccess.invoke()
}
