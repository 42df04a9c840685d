package com.zalririx.sdk.api

/**
 * headerValue holds the HTTP header name used on the request.
 */
enum class CustomHeader(val headerValue: String) {
    XTSSUPPORTID("x-ts-supportid"),
    CHANNEL("channel"),

    /**
     * For Authorization header, only the content of the header goes in here, e. g.
     * `my-a11n-header-value` in the case of
     * `Authorization: my-a11n-header-value`.
     */
    A11N("Authorization");
}
