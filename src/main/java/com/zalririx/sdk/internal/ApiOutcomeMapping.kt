package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.ApiResult

/**
 * ApiResultMapper.toApiResult in the extension form that the services call.
 */
internal fun <T> ApiOutcome<T>.toApiResult(): ApiResult<T> = ApiResultMapper.toApiResult(this)
