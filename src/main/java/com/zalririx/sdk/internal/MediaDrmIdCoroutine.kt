/*
 * Derives a device fingerprint for the resolver's scheme from the MediaDrm device unique id. The
 * raw id bytes are Base64 encoded without line breaks and paired with the lowercased scheme name
 * as the fingerprint's kind. An unsupported scheme, an invalid argument or any other throwable is
 * logged with the scheme name and yields null instead of a fingerprint.
 */
package com.zalririx.sdk.internal

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.util.Base64

internal suspend fun SchemeStateResolver.calculateMediaDrmId(): Fingerprint? = try {
    val mediaDrm = MediaDrm(scheme.uuid)
    try {
    val kind = scheme.name.lowercase()
    val value = Base64.encodeToString(
        mediaDrm.getPropertyByteArray("deviceUniqueId"), Base64.NO_WRAP)
    Fingerprint(kind, value)
    } finally {
        mediaDrm.close()
    }
} catch (ex: UnsupportedSchemeException) {
    Logger2.error(SchemeStateResolver.TAG,
        "Could not calculate MediaDRM id '${scheme.name.lowercase()}' - unsupported scheme - ${ex.message}")
    null
} catch (ex: IllegalArgumentException) {
    Logger2.error(SchemeStateResolver.TAG,
        "Could not calculate MediaDRM id '${scheme.name.lowercase()}' - invalid scheme - ${ex.message}")
    null
} catch (t: Throwable) {
    Logger2.error(SchemeStateResolver.TAG,
        "Could not calculate MediaDRM id '${scheme.name.lowercase()}' - ${t.message}")
    null
}
