/*
 * Creates a pass through the delegate's preview user API and turns the raw response into a result
 * with ApiResultMapper.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.Pass

internal suspend fun createPassCall(delegate: UserApiDelegate, pass: Pass) =
    ApiResultMapper.toResult(delegate.previewUser.createPass(pass))
