package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

/**
 * The remote side of the companions: each call returns an Outcome instead of throwing.
 */
internal interface CompanionDataSource {
    suspend fun getCompanions(): Outcome<Set<Companion>, ErrorResponseImpl>

    suspend fun createCompanion(data: CompanionDraft): Outcome<Companion, ErrorResponseImpl>

    suspend fun deleteCompanion(id: String): Outcome<Unit, ErrorResponseImpl>

    suspend fun updateCompanion(id: String, companion: CompanionDraft): Outcome<Companion, ErrorResponseImpl>

    suspend fun getCompanion(id: String): Outcome<Companion, ErrorResponseImpl>
}

/** The Retrofit endpoints behind [CompanionRemoteSource]. */
internal typealias CompanionRetrofitService = CompanionApi
