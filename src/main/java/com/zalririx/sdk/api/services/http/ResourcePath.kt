package com.zalririx.sdk.api.services.http

import androidx.annotation.Keep

/**
 * A data class representing a resource path.
 *
 * @property value The string representation of the resource path.
 */
@Keep
data class ResourcePath(val value: String) {

    /**
     * Construction fails with IllegalArgumentException when the path starts with a slash, e.g.
     * "/users".
     */
    init {
        require(!value.startsWith("/")) { "Path $value should not start with /" }
    }
}
