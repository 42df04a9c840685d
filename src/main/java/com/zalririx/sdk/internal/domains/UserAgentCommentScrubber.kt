package com.zalririx.sdk.internal.domains

/**
 * Given a string, scrub it of any invalid characters for a User-Agent comment
 * field in the HTTP headers.
 */
internal object UserAgentCommentScrubber {

    /**
     * Unlike the product scrubber, this keeps spaces and commas. Parentheses and semicolons, which
     * delimit the comment, become "_": "Pixel (7)" gives "Pixel _7_".
     */
    private val invalidCommentChars = Regex("[^a-zA-Z0-9-.,_ ]")

    private const val REPLACEMENT_CHAR = "_"

    fun scrub(comment: String): String {
        return invalidCommentChars.replace(comment, REPLACEMENT_CHAR)
    }
}
