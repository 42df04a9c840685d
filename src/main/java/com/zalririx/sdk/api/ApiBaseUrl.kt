/*
 * Wraps the URL a builder may use as the API base address.
 */
package com.zalririx.sdk.api

import java.net.URL

class ApiBaseUrl(
    val url: URL,
) : ZalririxSdkBuilderParameter()
