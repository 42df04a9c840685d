package com.zalririx.sdk.api.http

/**
 * How the SDK authorizes its calls; [type] names the style in the stored parameters.
 */
interface AuthorizationStyle {
    val type: String
}
