package com.zalririx.sdk.api.domains.customerCare

/**
 * How a request to customer care ended.
 */
sealed class CustomerCareResult {
    object Success : CustomerCareResult()

    data class ApiError(val code: Int, val message: String?) : CustomerCareResult()
}
