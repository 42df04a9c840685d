/*
 * Pairs an image format with its URL, and the URL may be null.
 */
package com.zalririx.sdk.api.domains

data class ImageMeta(val imageFormat: ImageFormat, val url: String?)
