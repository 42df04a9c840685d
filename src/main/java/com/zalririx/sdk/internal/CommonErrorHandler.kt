/*
 * Routes each common API error to the matching dispatcher callback, passing the cause along for
 * network and unknown errors.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.error.AuthError
import com.zalririx.sdk.api.error.CommonErrors
import com.zalririx.sdk.api.error.NetworkError
import com.zalririx.sdk.api.error.ServerError
import com.zalririx.sdk.api.error.UnknownError
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

/**
 * Auth and server errors are singletons and carry no cause.
 */
internal fun dispatchCommonError(commonError: CommonErrors, dispatcher: DispatcherWithAuthedApiCall) {
    when (commonError) {
        AuthError -> dispatcher.onAuthError()
        is NetworkError -> dispatcher.onNetworkError(commonError.cause)
        ServerError -> dispatcher.onServerError()
        is UnknownError -> dispatcher.onUnknownError(commonError.cause)
    }
}
