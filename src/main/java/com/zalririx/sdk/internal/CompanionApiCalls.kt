package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import retrofit2.HttpException
import retrofit2.Response

/**
 * The companion calls in the throwing form that CompanionRepository uses: an unsuccessful
 * response throws an HttpException, which the repository's runCatching turns into a failure.
 */
internal fun <T> Response<T>.bodyOrThrow(): T {
    if (!isSuccessful) throw HttpException(this)
    return body() ?: throw HttpException(this)
}

internal suspend fun CompanionApi.removeCompanion(id: String) {
    val response = deleteCompanion(id)
    if (!response.isSuccessful) throw HttpException(response)
}

internal suspend fun CompanionApi.getCompanions(): List<CompanionRest> = listCompanions().bodyOrThrow()

/**
 * The companion of a server response; an unsuccessful or empty response throws.
 */
internal fun toCompanion(response: retrofit2.Response<CompanionRest>): Companion = CompanionMapper.toCompanion(response.bodyOrThrow())
