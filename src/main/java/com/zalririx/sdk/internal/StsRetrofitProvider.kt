/*
 * Builds a Retrofit instance from the SdkServiceModule builder. The base URL is chosen from the
 * configured authorization style. The builder gets an OkHttp client with fixed timeouts, the
 * scoped header interceptor, and the module's shared dispatcher and logging interceptor.
 * Parameters and the interceptor are read anew on each get call.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal class StsRetrofitProvider(
    private val networkModule: SdkServiceModule,
    private val parametersProvider: ZalririxSdkParametersProvider,
    private val interceptorProvider: ScopedProvided<HeaderInterceptor2>,
) : ScopedProvided<Retrofit> {
    override fun get(): Retrofit {
        val parameters = parametersProvider.get()
        val headerInterceptor = interceptorProvider.get()
        return with(networkModule) {
            // Timeouts are 15 s for connect and write and 60 s for read and the whole call.
            // Interceptors run in the order they are added, so the logging interceptor sees the
            // headers added by the header interceptor.
            retrofitBuilder
                .also { retrofitBuilder ->
                    val authorizationStyle = parameters.authorizationStyle
                    when (authorizationStyle) {
                        is OpenIdConnectAuthorizationStyle -> {
                            // With the OpenID Connect style, the system property zalririx.stsUrl
                            // overrides the style's stsUrl when it is set.
                            retrofitBuilder.baseUrl(
                                System.getProperty("zalririx.stsUrl") ?: authorizationStyle.stsUrl.toString(),
                            )
                        }

                        else -> {
                            // Every other authorization style uses a fixed default base URL.
                            retrofitBuilder.baseUrl("https://sts.ticketing.example/oauth2/")
                        }
                    }
                }
                .client(
                    OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .callTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(headerInterceptor)
                        .dispatcher(SdkServiceModule.Companion.httpDispatcher)
                        .addInterceptor(SdkServiceModule.Companion.loggingInterceptor)
                        .build(),
                )
                .build()
        }
    }
}
