/*
 * Deletes one pass by id through the owner's previewUser when invoked as a suspend function, and
 * maps the API reply with ApiResultMapper.toResult.
 */
package com.zalririx.sdk.internal

internal class DeletePassCoroutine(
    val owner: UserApiDelegate,
    val passId: String,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val o = owner.previewUser.deletePass(passId)
        return ApiResultMapper.toResult(o)
    }
}
