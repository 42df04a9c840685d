/*
 * A BaseTrackingState subtype constructed from an OkHttp response body.
 */
package com.zalririx.sdk.internal

import okhttp3.ResponseBody

class HttpResponseError(response: ResponseBody) : BaseTrackingState()
