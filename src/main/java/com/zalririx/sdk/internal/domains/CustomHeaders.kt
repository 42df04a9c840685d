/*
 * Serializable wrapper around a string-to-string map of custom headers.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.Serializable

/**
 * The empty-map default lets decoding succeed when the field is absent.
 */
@Serializable
internal data class CustomHeaders(val customHeaders: Map<String, String> = emptyMap())
