package com.zalririx.sdk.api.services.preview

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Info
import com.zalririx.sdk.api.error.GetInfoError
import com.zalririx.sdk.api.services.ApiResult

/**
 * This interface represents a way to retrieve information using freeze API.
 * All operations are performed asynchronously.
 */
@PreviewZalririxApi
@Keep
public interface PreviewInfo {

    /**
     * Asynchronous information query.
     *
     * @return ApiContent with acceptance/tracking policies and general data protection notices.
     */
    @Throws(GetInfoError.NotReadyException::class)
    public suspend fun getInfo(): ApiResult<Info>
}
