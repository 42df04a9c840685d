package com.zalririx.sdk.api.domains

/**
 * Links the server publishes: the app's download page and the meta data of the terms.
 */
data class Info(
    val downloadPageUrl: String?,
    val gtcMetaUrl: String?,
    val ppMetaUrl: String?,
    val wrwMetaUrl: String?,
)
