/*
 * Supports moving from a stored user authorization token to an OpenID Connect session.
 * prepareTokenToOpenIDConnectMigration takes the stored token and the device id and launches a
 * SubjectTokenValidation in the SDK scope. That validation uses an STS client whose base URL the
 * caller may override. clearOldTokenFollowingMigration checks that an old token exists and that
 * the session is OpenID Connect, then notifies the token registry that it is offline.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import java.net.URL

internal class OpenIdConnectMigrationSupportImpl(
    val sdkParameters: ZalririxSdkParameters,
    private val uatTokenStorage: TokenListenerRegistry,
    val oidcTokenStorage: OidcTokenStorageImpl,
    private val deviceIdRepository: DeviceIdRepository,
    private val stsRetrofit: Retrofit,
    private val session: Session,
    private val sdkScope: CoroutineScope,
    ) :
    OpenIDConnectMigrationSupport {


    override fun clearOldTokenFollowingMigration(): Result<Unit> {
        // The cast throws if the registry holds another token type.
        val uatToken: UserAuthorizationToken? = uatTokenStorage.token as UserAuthorizationToken?
        if (uatToken == null) {
            return Result.failure(OpenIDConnectMigrationSupport.ClearTokenError.MissingOldToken)
        }

        // Checked after the token, so with both missing MissingOldToken is returned.
        if (session !is OpenIdConnectSession) {
            return Result.failure(OpenIDConnectMigrationSupport.ClearTokenError.MissingOIDCSession)
        }

        uatTokenStorage.notifyOnlineState(isOnline = false)

        return Result.success(Unit)
    }

    override fun prepareTokenToOpenIDConnectMigration(clientId: ClientId, baseUrl: URL?) {

        // Returns silently when no token is stored.
        val uatToken = uatTokenStorage.token?.value() ?: return

        val deviceId : String? = deviceIdRepository.getDeviceId()

        // Without a device id nothing is launched and the caller is not told.
        if(deviceId != null) {
            // a custom base url replaces the one of the default STS client
            val retrofit = baseUrl?.let { stsRetrofit.newBuilder().baseUrl(it).build() } ?: stsRetrofit
            val stsHttpAdapter= ZalririxStsClient(retrofit)
            val subjectToken = SubjectToken(uatToken, SubjectToken.Type.ACCESS_TOKEN, IdPHint("zalririx"))
            // Runs asynchronously, so this method returns before validation finishes and receives
            // no result from it.
            sdkScope.launch {
                SubjectTokenValidation(stsHttpAdapter, subjectToken, this@OpenIdConnectMigrationSupportImpl, deviceId, clientId)() }
        }
    }

    companion object {
        const val TAG = "OpenIDConnectMigrationSupport"
    }
}
