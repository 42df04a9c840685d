package ch.sbb.swisspass

import fingerprint.AssetsLoader

/**
 * Told when a fingerprint was recognized, or when the fingerprint service gave up.
 */
interface FingerprintListener {
    fun onFingerprintOk(helper: AssetsLoader)

    fun onFingerprintError(helper: AssetsLoader, errMsgId: Int, errString: CharSequence)
}
