/*
 * Caches an OpenID Connect access token and refreshes it with its refresh token when it has
 * expired or is due for refresh. Construction registers a listener on token storage and seeds the
 * cache from it, and successful refreshes are pushed to storage through notifyTokenChanged.
 * getValidToken blocks its thread, while prepareToken suspends and refreshes in the background
 * when a token is only due. refreshToken awaits a refresh already held by the cancellation handler
 * instead of starting another.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class RefreshableTokenLoader(
    private val tokenStorage: TokenListenerRegistry,
    val stsHttpAdapter: CommunityMarker,
    val sdkParameters: ZalririxSdkParameters,
    private val controlledRunner: JobCancellationHandler,
    private val coroutineScope: CoroutineScope,
) : DiagnosticsMarker {
    /**
     * When null, getValidToken and prepareToken return null and forceRefreshNow does nothing.
     */
    private var token: OpenIdConnectAccessToken? = null

    init {
        tokenStorage.addTokenListener(TokenLoaderListener(this))
        // A stored token of another type makes this cast throw ClassCastException during
        // construction.
        token = tokenStorage.getToken() as OpenIdConnectAccessToken?
    }

    /**
     * Replaces the cached token; null clears it.
     */
    fun setToken(token: OpenIdConnectAccessToken?) {
        this.token = token
    }

    /*
    * Blocks the calling thread until a token is available
    */
    fun getValidToken(): OpenIdConnectAccessToken? = runBlocking {
        // Both flags are null when no token is cached, so the == true check treats a missing token
        // as not expired and returns the null token.
        val hasExpired = token?.hasExpired()
        val shouldRefresh = token?.shouldRefresh()
        Logger.debug(TAG_LOG, "getValidToken hasExpired=$hasExpired shouldRefresh=$shouldRefresh")

        val accessToken = if (hasExpired == true) {
            // An expired token is refreshed synchronously and the outcome is published to storage.
            // Only a success yields a token, and any other response gives null.
            val response = refreshToken(token!!.refreshToken)
            handleRefreshResult(response)
            when (response) {
                is OpenIdTokenSuccess -> response.accessTokenResponse
                is OpenIdConnectAuthFailure -> null
                else -> null
            }
        } else {
            token
        }

        accessToken
    }

    suspend fun prepareToken(): OpenIdConnectAccessToken? {
        val token = token
        return if (token == null) {
            Logger.error(TAG_LOG, "prepareToken null")
            null
        } else if (token.hasExpired()) {
            Logger.debug(TAG_LOG, "prepareToken ${token.value().hashCode()} has expired")
            val response = refreshToken(token.refreshToken)
            handleRefreshResult(response)
            (response as? OpenIdTokenSuccess)?.accessTokenResponse ?: token
        } else {
            // A valid token that is due for refresh is returned at once, while the refresh runs in
            // coroutineScope without the caller waiting for it.
            if (token.shouldRefresh()) {
                Logger.debug(TAG_LOG, "prepareToken ${token.value().hashCode()} should refresh")
                coroutineScope.launch {
                    handleRefreshResult(refreshToken(token.refreshToken))
                }
            } else {
                Logger.debug(TAG_LOG, "prepareToken ${token.value().hashCode()} no refresh required")
            }
            token
        }
    }

    /**
     * Refreshes the cached token in the background, whether or not it has expired.
     */
    fun forceRefreshNow() {
        val token = token ?: return
        coroutineScope.launch { handleRefreshResult(refreshToken(token.refreshToken)) }
    }

    fun handleRefreshResult(response: BaseQueryState) {
        // Success publishes the new token and its expiry to storage. Failure is logged, and
        // storage gets notifyOnlineState(true) only when the error is marked as causing logout.
        // Other response types are ignored.
        when (response) {
            is OpenIdTokenSuccess -> {
                val accessToken = response.accessTokenResponse
                Logger.debug(TAG_LOG, "handleRefreshResult onSuccess token=${accessToken.value().hashCode()}")
                tokenStorage.notifyTokenChanged(
                    accessToken,
                    accessToken.expiresAt
                )
            }
            is OpenIdConnectAuthFailure -> {
                val error: OpenIdConnectAuthError = response.error
                val type = error.type
                val descr = error.description
                val hint = error.hint
                Logger.error(TAG_LOG, "handleRefreshResult failure\n type=$type\n descr=$descr\n hint=$hint\n")
                if (error.isCausingLogout) {
                    tokenStorage.notifyOnlineState(true)
                }
            }
        }
    }

    suspend fun refreshToken(refreshToken: String): BaseQueryState {
        val ac = FetchAuthorizationCoroutine(this, refreshToken)
        @Suppress("UNCHECKED_CAST")
        val coroutineDeferred = controlledRunner.jobRef.get() as Deferred<BaseQueryState>?
        if (coroutineDeferred != null) {
            return coroutineDeferred.await()
        }
        // Otherwise ActiveJobHolder runs ac in a child scope, and a null from ac throws
        // NullPointerException because of the !! assertion.
        return kotlinx.coroutines.coroutineScope { ActiveJobHolder(controlledRunner) { ac()!! }.run(this) } as BaseQueryState
    }

    companion object {
        const val TAG_LOG = "RefreshableTokenLoader"
    }
}
