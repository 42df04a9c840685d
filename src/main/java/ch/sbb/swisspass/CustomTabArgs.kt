/*
 * Bundles a request id, optional browser package, target Uri and browser info.
 */
package ch.sbb.swisspass

import android.net.Uri

data class CustomTabArgs(
    val requestId: String,
    val customTabPackage: String?,
    val uri: Uri,
    val browserInfo: BrowserInfo?
)
