/*
 * Converts between ApiResult and ApiOutcome in both directions, carrying the success data or the
 * failure cause over unchanged.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.internal.ApiOutcome

object ApiResultMapper {
  fun <T> toResult(result: ApiResult<T>): ApiOutcome<T> = when (result) {
    is ApiResult.Success -> ApiSuccess(result.data)
    is ApiResult.Failure -> ApiFailure(result.cause)
  }

  fun <T> toApiResult(outcome: ApiOutcome<T>): ApiResult<T> = when (outcome) {
    is ApiSuccess -> ApiResult.Success(outcome.data)
    is ApiFailure -> ApiResult.Failure(outcome.cause)
  }
}
