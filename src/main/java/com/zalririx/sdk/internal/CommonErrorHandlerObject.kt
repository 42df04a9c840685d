package com.zalririx.sdk.internal

import com.zalririx.sdk.api.error.CommonErrors
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

/**
 * dispatchCommonError in the object form that the services call.
 */
internal object CommonErrorHandler {
    fun dispatchCommonError(commonError: CommonErrors, dispatcher: DispatcherWithAuthedApiCall) =
        com.zalririx.sdk.internal.dispatchCommonError(commonError, dispatcher)
}
