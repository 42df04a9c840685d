/*
 * Pairs one page of items with a nullable reference to the next Page.
 */
package com.zalririx.sdk.api.domains

data class PagedContainer<T>(
    val nextPage: Page?,
    val items: List<T>,
)
