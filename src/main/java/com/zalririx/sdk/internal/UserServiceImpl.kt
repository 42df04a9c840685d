/*
 * Implements the user service over an HTTP adapter: each method calls the adapter, converts REST
 * models to public domain types, turns failures into public error objects and wraps the outcome as
 * an ApiResult. All failure mapping goes through the private toError, which handles the shared
 * error kinds first and lets each method resolve its own numeric codes. getUserDetails also
 * applies client options from the loaded details on the io dispatcher, and updateUserDetails reads
 * the current details before writing the merged update.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.error.AlreadyExistsError
import com.zalririx.sdk.api.error.AuthError
import com.zalririx.sdk.api.error.CommonErrors
import com.zalririx.sdk.api.error.FirstOrLastNameMissingError
import com.zalririx.sdk.api.error.NetworkError
import com.zalririx.sdk.api.error.NotFound
import com.zalririx.sdk.api.error.OriginalCommunityAlreadyExistError
import com.zalririx.sdk.api.error.PassActiveOnAnotherDeviceError
import com.zalririx.sdk.api.error.PassCannotBeCreatedError
import com.zalririx.sdk.api.error.PersonalDataNotMatchingCardDataError
import com.zalririx.sdk.api.error.ServerError
import com.zalririx.sdk.api.error.UnknownError
import com.zalririx.sdk.api.error.ZoneNotFoundError
import com.zalririx.sdk.api.services.preview.PreviewUser
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.toPublicException
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import kotlinx.coroutines.withContext

import java.io.IOException

/**
 * pushTokenStore and pendingItems are not used by these methods directly; the service itself is
 * handed to ClientOptionsApplier in getUserDetails.
 */
internal class UserServiceImpl(
    private val userHttpAdapter: HttpAdapter,
    private val dispatcherProvider: DispatcherProvider,
    val pushTokenStore: PushNotificationTokenContract,
    val pendingItems: List<StationStrategy>,
) : PreviewUser {

    override suspend fun createPass(pass: Pass): ApiResult<Pass> =
        if (pass?.id() != null) {
            // This precondition is thrown to the caller rather than returned as an ApiResult
            // failure.
            throw RuntimeException("Passes can't be created if the ID is already set")
        } else {
            PassMapper.toPassRest(pass)
                .let {
                    userHttpAdapter.createPass(it)
                }
                .mapError { error ->
                    error.toError { code ->
                        when (code) {
                            // Only these codes get pass-specific errors; any other code returns
                            // null here, so toError falls back to UnknownError.
                            50561028 -> ZoneNotFoundError
                            67207186 -> AlreadyExistsError
                            67207179 -> PersonalDataNotMatchingCardDataError
                            67207180 -> PassActiveOnAnotherDeviceError
                            67207181 -> PassCannotBeCreatedError
                            else -> null
                        }
                    }
                }
                // a pass of a type this SDK does not know counts as not created
                .flatMap {
                    if (it is UnknownPassTypeRest) {
                        Outcome.Failure(PassCannotBeCreatedError)
                    } else {
                        Outcome.Success(PassRestMapper2.toPass(it))
                    }
                }
                .toApiResult()
        }


    /**
     * No call-specific codes are mapped, so only the shared kinds in toError get named errors and
     * everything else becomes UnknownError.
     */
    override suspend fun deletePass(id: String) =
        userHttpAdapter.sendRequest(id)
            .mapError { error -> error.toError { null } }
            .toApiResult()

    /**
     * Items are converted to public passes while nextPage is kept as is for requesting the
     * following page.
     */
    override suspend fun getPasses(page: Page): ApiResult<PagedContainer<Pass>> =
        userHttpAdapter.getPasses(page)
            .map { PagedContainer(it.nextPage, PassRestMapper2.toPasses(it.items)) }
            .mapError { error -> error.toError { null } }
            .toApiResult()

    /**
     * Because withContext suspends, the ApiResult is returned only after ClientOptionsApplier has
     * finished; a failed load skips it.
     */
    override suspend fun getUserDetails(): ApiResult<UserDetails> =
        userHttpAdapter.getUserDetails()
            .onSuccess { userDetails ->
                withContext(dispatcherProvider.io) {
                    // Once the details load, their client options and additional communities
                    // are applied on the io dispatcher.
                    ClientOptionsApplier(this@UserServiceImpl, userDetails).apply()
                }
            }
            .mapError { error -> error.toError { null } }
            .toApiResult()

    override suspend fun setOriginalCommunity(id: CommunityId): ApiResult<CommunityId> =
        userHttpAdapter
            .setOriginalCommunity(OriginalCommunityId(id.value()))
            .map {
                // The community id in the server's response is returned, not the id that was sent.
                CommunityId.create(it.originalCommunity)
            }
            .mapError { error ->
                error.toError { code ->
                    if (code == 33619968) OriginalCommunityAlreadyExistError else null
                }
            }
            .toApiResult()

    /**
     * Whatever toError yields that is not a CommonErrors is replaced by an UnknownError built from
     * the response.
     */
    override suspend fun updatePushNotificationToken(token: PushToken): ApiResult<Unit> =
        userHttpAdapter.updatePushToken(token)
            .mapError { error ->
                error.toError { null } as? CommonErrors ?: UnknownError(error.toPublicException())
            }
            .toApiResult()

    /**
     * This takes two requests: the current details are fetched, the update is applied to them, and
     * the whole object is sent back. If the fetch fails, flatMap skips the write, and the error
     * mapping below covers failures of either request.
     */
    override suspend fun updateUserDetails(userDetailsUpdate: UserDetails.Update): ApiResult<UserDetails> =
        userHttpAdapter.getUserDetails()
            .flatMap {
                userHttpAdapter.updateUserDetails(
                    it.applying(userDetailsUpdate) as UserDetailsImpl
                )
            }
            .mapError { error ->
                error.toError { code ->
                    if (code == 17105409) FirstOrLastNameMissingError else null
                }
            }
            .toApiResult()
}

// Maps a failed response to a public error; mapCode resolves the error codes specific to a call.
private inline fun ErrorResponseInternal.toError(mapCode: (Int) -> Any?): Any =
    when (kind) {
        // Kinds take precedence over codes: for the four kinds listed, mapCode is never called,
        // while for any other kind a null from mapCode leads to UnknownError wrapping the
        // response.
        ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> NotFound
        ErrorResponseInternal.Kind.AUTH_ERROR -> AuthError
        ErrorResponseInternal.Kind.SERVER_ERROR -> ServerError
        // The original throwable is kept only if it is an IOException; otherwise a new IOException
        // without the original cause is used.
        ErrorResponseInternal.Kind.NETWORK_ERROR -> NetworkError(throwable as? IOException ?: IOException(""))
        else -> mapCode(code) ?: UnknownError(toPublicException())
    }
