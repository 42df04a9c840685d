/*
 * Header map and authorization style, passed together into AuthTokenInterceptor.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.http.AuthorizationStyle

class HttpRequestConfiguration(val headers: Map<String, String>, val authorizationStyle: AuthorizationStyle)
