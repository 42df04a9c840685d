package com.zalririx.sdk.api.services.preview

/**
 * Marks the preview interfaces, whose calls return an [com.zalririx.sdk.api.services.ApiResult].
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class PreviewZalririxApi
