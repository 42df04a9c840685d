package com.zalririx.sdk.api.services.http

/**
 * Interface representing a builder for ZalriRixApiRequestTemplate.
 */
interface ZalririxApiRequestBuilder {

    /**
     * Builds a ZalriRixApiRequestTemplate object with valid credentials.
     *
     * @param path the resource path
     * @param queryParams the URL query parameters (optional)
     * @param appHeaders additional headers (optional)
     * @return a ZalriRixApiRequestTemplate object
     */
    suspend fun buildWithValidCredentials(
        path: ResourcePath,
        queryParams: UrlQueryParams? = null,
        appHeaders: Map<String, String>? = null
    ): ZalririxApiRequestTemplate
}
