/*
 * Adds the stored token to every outgoing OkHttp request and reacts to the response. Under
 * RotatingAuthorizationStyle the token goes in an "accesstoken" header, and otherwise in
 * "Authorization". A missing token aborts the call with an IOException. After a success under the
 * rotating style, a new token taken from the response header is passed back to the registry. On
 * 401 or 403 the interceptor may report the online state to the registry.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class AuthTokenInterceptor(
  val tokenStorage: TokenListenerRegistry,
  val httpRequestConfiguration: HttpRequestConfiguration,
) : Interceptor {

  /**
   * Mirrors the registry's token: it is seeded in init, kept current by the registered
   * UserAuthorizationStore, and overwritten on each intercept.
   */
  val currentToken: AtomicReference<ZalririxAuthorizationToken?> = AtomicReference<ZalririxAuthorizationToken?>()

  init {
    // Listen for token changes so that the current token stays up to date.
    val userAuthorizationStore = UserAuthorizationStore(this)
    tokenStorage.addTokenListener(userAuthorizationStore)

    // Initialize the current token
    currentToken.set(tokenStorage.getToken())
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val origin = chain.request()
    val newBuilder: Request.Builder = origin.newBuilder()
    val requestBuilder = chain.request().newBuilder()

    // Reads the registry on every call instead of trusting the cached value, then refreshes the
    // cache with it.
    val authToken = tokenStorage.getToken()
    currentToken.set(authToken)
    if (authToken != null) {
      if (httpRequestConfiguration.authorizationStyle is RotatingAuthorizationStyle) {
        requestBuilder.header("accesstoken", authToken.value())
      }
      else {
        requestBuilder.header("Authorization", authToken.value())
      }
    } else {
      // OkHttp passes this IOException to the caller, so the request is never sent without
      // credentials.
      throw IOException("Missing credentials for authenticated request")
    }

    val response = chain.proceed(requestBuilder.build())
    if (response.isSuccessful) {
      if (httpRequestConfiguration.authorizationStyle is RotatingAuthorizationStyle) {
        response.header("accesstoken")?.takeIf { !it.isBlank() }?.also {
          // A blank or absent header leaves the stored token unchanged; a value is stored with an
          // Instant at epoch zero.
          tokenStorage.notifyTokenChanged(UserAuthorizationToken.create(it), Instant.ofEpochMilli(0L))
        }
      }
    } else {
      if (response.code == 401 || response.code == 403) {
        val authorizationStyle: AuthorizationStyle = httpRequestConfiguration.authorizationStyle
        val isRotating = authorizationStyle is RotatingAuthorizationStyle
        val lastToken = currentToken.get()
        Logger.debug("UnauthorizedResponseHandler", "Not Authenticated")
        // && binds tighter than ||, so the rotating style always notifies; otherwise a cached
        // token must exist and the handler must not judge the response unauthorized.
        if (isRotating || lastToken != null && !UnauthorizedResponseHandler.isUnauthorized(
            response
          )) {
          tokenStorage.notifyOnlineState(true)
        }
      }
    }
    return response
  }
}
