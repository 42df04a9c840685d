package com.zalririx.sdk.internal.domains

/**
 * Given a string, scrub it of any invalid characters for a UA product field.
 */
internal object UserAgentProductScrubber {

    /**
     * Each character that could break the "name/version" token becomes one underscore: "My App/2"
     * gives "My_App_2".
     */
    private val invalidProductChars = Regex("[^a-zA-Z0-9-._]")

    private const val REPLACEMENT_CHAR = "_"

    fun scrub(product: String): String {
        return invalidProductChars.replace(product, REPLACEMENT_CHAR)
    }
}
