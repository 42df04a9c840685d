/*
 * Carries the security element, the virtual card id and the pre-rendered bitmaps for one card
 * display. isCardAvailable is recomputed on every read: it needs virtualCardExists to accept the
 * id and a non-null security element.
 */
package ch.sbb.swisspass

import ch.sbb.spc.SwissPassMobileHolder as SwissPassMobileClient2

import android.graphics.Bitmap

data class CustomerData(
    val securityElement: SwissPassMobileSecurityElement? = null,
    val virtualCardId: VirtualCardId? = null,
    val customerBitmap: Bitmap? = null,
    val qrBitmap: Bitmap? = null,
    val sNumberQrBitmap: Bitmap? = null,
    val barcodeBitmap: Bitmap? = null,
    val swissPassAvailable: Boolean = false
) {
    val isCardAvailable: Boolean
        get() = SwissPassMobileClient2.virtualCardExists(
            virtualCardId
        ) && securityElement != null
}
