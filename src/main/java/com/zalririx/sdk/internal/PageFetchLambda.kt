/*
 * Wraps one page request as a suspending function object that calls listJourneys with the page's
 * items() and after() values.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page

class PageFetchLambda(
    private val repository: TrackerApiClient,
    private val page: Page,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return repository.service.listJourneys(page.items(), page.after())
    }
}
