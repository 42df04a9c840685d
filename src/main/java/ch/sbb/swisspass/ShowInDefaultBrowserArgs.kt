package ch.sbb.swisspass

import android.net.Uri

/**
 * Arguments for showing a URI in the default browser.
 */
data class ShowInDefaultBrowserArgs(
    /**
     * URI to show.
     */
    val uri: Uri,
    /**
     * Package name of the browser app.
     */
    val packageName: String
)
