package fingerprint

import android.content.Context
import android.hardware.fingerprint.FingerprintManager

/**
 * Gives the fingerprint dialog its context and the fingerprint service of the device.
 */
class AssetsLoader(val context: Context) {
    companion object {
        @Suppress("DEPRECATION")
        fun getFingerprintManager(context: Context): FingerprintManager? =
            context.getSystemService(FingerprintManager::class.java)
    }
}
