package com.zalririx.sdk.internal

/**
 * Job to be used for obtaining user details.
 */
class GetUserDetailsJob(
    private val owner: UserApiDelegate
) {
    /**
     * The result is star-typed, so callers must cast the payload themselves.
     */
    suspend fun run(): Result<*> = owner.previewUser.getUserDetails().toSDKResult()
}
