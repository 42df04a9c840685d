/*
 * Fetches info from InfoServiceImpl and converts the response with ApiResultMapper.toResult.
 */
package com.zalririx.sdk.internal

internal class InfoRequestLambda(
    private val infoService: InfoServiceImpl
) {
    suspend fun invoke() = ApiResultMapper.toResult(infoService.getInfo())
}
