/*
 * Implements Page by exposing the stored item count and nullable after value.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Page

internal data class PageRest(
    val items: Int,
    val after: String?,
) : Page {
    override fun after() = after
    override fun items() = items
}
