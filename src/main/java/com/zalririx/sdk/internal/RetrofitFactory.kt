/*
 * Builds a Retrofit instance on each get(). It pulls the current parameters and interceptors from
 * their providers and passes them to createRetrofit, which adds them to an OkHttp client.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import okhttp3.Interceptor
import retrofit2.Retrofit

internal class RetrofitFactory(
  private val module: SdkServiceModule,
  private val  parametersProvider: ZalririxSdkParametersProvider,
  private val authenticationInterceptorProvider: ScopedProvided<Interceptor>,
  private val serverClockInterceptorProvider: ScopedProvided<ServerClockInterceptor>,
  private val customHeadersInterceptorProvider: ScopedProvided<HeaderInterceptor>,
  private val ftqHeadersInterceptorProvider: ScopedProvided<HeaderInterceptor2>
): ScopedProvided<Retrofit> {

  companion object {
    @JvmStatic
    fun createRetrofit(
      module: SdkServiceModule,
      config: ZalririxSdkParameters,
      authenticationInterceptor: Interceptor,
      serverClockInterceptor: ServerClockInterceptor,
      customHeadersInterceptor: HeaderInterceptor,
      ftqHeadersInterceptor: HeaderInterceptor2
    ): Retrofit {
      // The client comes from the module's builder. Application interceptors run in the order
      // added, so authentication handles each outgoing request first and logging handles it last,
      // after the header interceptors have changed it.
      val okHttpClient =
        module.buildHttpClient(config, "")
          .apply {
          listOf<Interceptor>(
                  authenticationInterceptor,
                  serverClockInterceptor,
                  customHeadersInterceptor,
                  ftqHeadersInterceptor
          ).forEach { addInterceptor(it) }

          // The logging interceptor is shared and always added last
          val loggingInterceptor = SdkServiceModule.loggingInterceptor
          addInterceptor(loggingInterceptor)
        }.build()

        // The finished client is set on the module's Retrofit builder before build.
        return module.retrofitBuilder.client(okHttpClient).build()

    }
  }

  /**
   * Nothing is cached here. Each call resolves the providers again and creates a new OkHttpClient
   * and Retrofit.
   */
  override fun get(): Retrofit = createRetrofit(
    module,
    parametersProvider.get(),
    authenticationInterceptorProvider.get(),
    serverClockInterceptorProvider.get(),
    customHeadersInterceptorProvider.get(),
    ftqHeadersInterceptorProvider.get()
  )

}
