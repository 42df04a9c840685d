package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.PageRest

/**
 * A page request: how many items, and the cursor after which they start (null for the first page).
 */
interface Page {
    fun items(): Int
    fun after(): String?

    companion object {
        @JvmStatic
        fun first(items: Int): Page = PageRest(items, null)

        @JvmStatic
        fun create(itemsCount: Int, cursor: String?): Page = PageRest(itemsCount, cursor)
    }
}
