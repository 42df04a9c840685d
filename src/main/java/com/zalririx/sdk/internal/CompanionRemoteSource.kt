/*
 * Fetches, creates, updates and deletes companions through a Retrofit service, and reports each
 * result as an Outcome whose failure side is ErrorResponseImpl. Each method runs its service call
 * inside catching, so a thrown exception becomes a Failure. toResult then wraps that Throwable in
 * ErrorResponseImpl, and flatten merges it with the inner Outcome that toOutcome built from the
 * HTTP status. Calls that expect a payload then go through requireBody, which rejects a null body,
 * and the mapper turns CompanionRest values into Companion domain objects.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

import com.zalririx.sdk.internal.Outcome
import retrofit2.Retrofit
import com.zalririx.sdk.internal.flatten

internal class CompanionRemoteSource(
    authorized: Retrofit,
    private val mapper: CompanionMapper,
) : CompanionDataSource {
    /**
     * Created once per instance from the authorized Retrofit and reused by every method.
     */
    private val service: CompanionRetrofitService = authorized.create(CompanionRetrofitService::class.java)

    /**
     * Entries of CompanionRest.UnknownType are dropped before mapping, and toSet removes equal
     * results, so a list holding two equal companions yields a set of one.
     */
    @Suppress("LongMethod")
    override suspend fun getCompanions(): Outcome<Set<Companion>, ErrorResponseImpl> =
        when (
            val companions = catching { service.listCompanions().toOutcome() }
                .toResult()
                .flatten()
                .requireBody()
        ) {
            is Outcome.OutcomeSuccess -> Outcome.OutcomeSuccess(
                companions.value
                    .filter { it !is CompanionRest.UnknownType }
                    .map { mapper.toCompanion(it) }
                    .toSet(),
            )
            is Outcome.Failure -> companions
        }

    override suspend fun createCompanion(data: CompanionDraft): Outcome<Companion, ErrorResponseImpl> {
        // The request body is built inside catching, so an exception from the mapper becomes a
        // Failure instead of escaping the call.
        val response = catching {
            val body = mapper.toCreateCompanionRest(data)
            service.createCompanion(body).toOutcome()
        }
        return toCompanionOutcome(
            response
                .toResult()
                .flatten()
                .requireBody(),
        )
    }

    /**
     * There is no requireBody here, so a successful delete with an empty body still succeeds, and
     * any body is discarded in favour of Unit.
     */
    override suspend fun deleteCompanion(id: String): Outcome<Unit, ErrorResponseImpl> =
        when (
            val result = catching { service.deleteCompanion(id).toOutcome() }
                .toResult()
                .flatten()
        ) {
            is Outcome.OutcomeSuccess -> Outcome.OutcomeSuccess(Unit)
            is Outcome.Failure -> result
        }

    override suspend fun updateCompanion(
        id: String,
        companion: CompanionDraft,
    ): Outcome<Companion, ErrorResponseImpl> {
        val response = catching {
            val body = mapper.toUpdateCompanionRest(id, companion)
            service.updateCompanion(id, body).toOutcome()
        }

        return toCompanionOutcome(
            response
                .toResult()
                .flatten()
                .requireBody(),
        )
    }

    override suspend fun getCompanion(id: String): Outcome<Companion, ErrorResponseImpl> =
        toCompanionOutcome(
            catching { service.getCompanion(id).toOutcome() }
                .toResult()
                .flatten()
                .requireBody(),
        )

    /**
     * Mapping runs inside catching, so a CompanionRest the mapper cannot convert yields a Failure
     * wrapping the exception, while incoming failures pass through unchanged.
     */
    fun toCompanionOutcome(outcome: Outcome<CompanionRest, ErrorResponseImpl>): Outcome<Companion, ErrorResponseImpl> =
        when (outcome) {
            is Outcome.OutcomeSuccess -> catching { mapper.toCompanion(outcome.value) }.toResult()
            is Outcome.Failure -> outcome
        }

    private fun <T> retrofit2.Response<T>.toOutcome(): Outcome<T?, ErrorResponseImpl> =
        if (isSuccessful) {
            // A 2xx response with no content gives a success holding null, which requireBody later
            // turns into the 204 "Empty body" failure.
            Outcome.OutcomeSuccess(body())
        } else {
            // Non-2xx responses become failures built by ErrorResponseMapper from the whole
            // response.
            Outcome.Failure(ErrorResponseMapper.parseErrorResponse(this))
        }

    private fun <T> Outcome<T, Throwable>.toResult(): Outcome<T, ErrorResponseImpl> =
        when (this) {
            is Outcome.OutcomeSuccess -> Outcome.OutcomeSuccess(value)
            is Outcome.Failure -> Outcome.Failure(ErrorResponseImpl(error))
        }

    /**
     * Turns a successful outcome without a body into an "Empty body" failure.
     */
    private fun <T : Any> Outcome<T?, ErrorResponseImpl>.requireBody(): Outcome<T, ErrorResponseImpl> =
        when (this) {
            is Outcome.OutcomeSuccess -> value?.let { Outcome.OutcomeSuccess(it) }
                ?: Outcome.Failure(ErrorResponseImpl(204, -1, "Empty body"))
            is Outcome.Failure -> this
        }

    /**
     * Runs [block] and wraps anything it throws into a failure.
     */
    private inline fun <T> catching(block: () -> T): Outcome<T, Throwable> =
        try {
            Outcome.OutcomeSuccess(block())
        } catch (e: Throwable) {
            Outcome.Failure(e)
        }
}
