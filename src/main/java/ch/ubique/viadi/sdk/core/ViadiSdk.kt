/*
 * Builds the SDK's HTTP stack and turns API call failures into typed results. A Builder assembles
 * an OkHttpClient with cache, user-agent and API-key interceptors, and each setter replaces that
 * client with a rebuilt copy, so the order of builder calls matters. The built SDK creates its
 * Moshi instance and then a Retrofit instance on top of that client and the environment's base
 * URL. Services come from createService, and their suspend calls are meant to be wrapped in
 * requestWithErrorParsing, which maps HTTP status codes and exceptions to ViadiErrorCode values.
 */
package ch.ubique.viadi.sdk.core

import android.content.Context
import ch.ubique.libs.okhttp.cache.CacheInterceptor
import ch.ubique.libs.okhttp.interceptors.UserAgentInterceptor
import ch.ubique.viadi.sdk.core.model.ErrorResponse
import ch.ubique.viadi.sdk.core.model.HintType
import ch.ubique.viadi.sdk.core.model.LocationType
import ch.ubique.viadi.sdk.core.model.SectionType
import ch.ubique.viadi.sdk.core.model.ViadiErrorCode
import ch.ubique.viadi.sdk.core.model.adapter.ErrorCodeAdapter
import ch.ubique.viadi.sdk.core.network.ApiKeyInterceptor
import ch.ubique.viadi.sdk.core.network.Result
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.JsonDataException as t
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Entry point of the Viadi SDK. Holds the Retrofit client, the Moshi instance and the service
 * accessors. Use [Builder] to configure and create a [ViadiSdk].
 */
public class ViadiSdk private constructor(
    okHttpClient: OkHttpClient,
    public val environment: SdkEnvironment,
) {

    public class Builder(appContext: Context, apiKey: String) {
        private var environment: SdkEnvironment = SdkEnvironment.PROD

        /**
         * Property initializers run in order, so this interceptor and the two below must be
         * declared before the default client that reads them; the cache interceptor is shared with
         * every other Builder through the companion.
         */
        private val cacheInterceptor: CacheInterceptor = cacheInterceptor(appContext)
        private var userAgentInterceptor = UserAgentInterceptor()
        private val apiKeyInterceptor = ApiKeyInterceptor(apiKey)

        /**
         * Starts as the default client; every later setter derives a new client from whatever this
         * holds at that moment.
         */
        private var okHttpClient: OkHttpClient = createDefaultOkHttpClient()

        public fun build(): ViadiSdk = ViadiSdk(
            okHttpClient = okHttpClient,
            environment = environment,
        )

        public fun environment(environment: SdkEnvironment): Builder = apply {
            this.environment = environment
        }

        /**
         * Adds custom [interceptors] to the OkHttpClient.
         * They are appended after the interceptors already configured.
         */
        public fun interceptors(vararg interceptors: Interceptor): Builder = apply {
            // Rebuilding from the current client keeps the interceptors it already has and appends
            // the new ones after them.
            val builder = okHttpClient.newBuilder()
            interceptors.forEach(builder::addInterceptor)
            okHttpClient = builder.build()
        }

        /**
         * Sets the client's [okHttpClient]. It is best practice to share instances of the
         * `OkHttpClient` by using the same instance for all requests of an application session.
         * **Note** The client will be used for all API requests and therefore does not have to
         * contain any further interceptors besides those the user wants to add.
         */
        public fun okHttpClient(okHttpClient: OkHttpClient): Builder =
            apply {
                // Only the API-key interceptor is added here, so this client has no cache or
                // user-agent interceptor unless userAgent is called later, and any interceptors
                // added earlier through interceptors() are dropped.
                this.okHttpClient = okHttpClient
                    .newBuilder()
                    .addInterceptor(apiKeyInterceptor)
                    .build()
            }

        /**
         * Allows a custom [userAgent] to be passed through to the OkHttpClient's
         * `UserAgentInterceptor`, replacing any existing one.
         */
        public fun userAgent(userAgent: String): Builder = apply {
            // The replacement is appended at the end of the chain, after the API-key interceptor
            // and any custom interceptors added before this call.
            userAgentInterceptor = UserAgentInterceptor(userAgent)
            okHttpClient = okHttpClient
                .newBuilder()
                .apply {
                    interceptors().removeAll { it is UserAgentInterceptor }
                }
                .addInterceptor(userAgentInterceptor)
                .build()
        }

        /**
         * Chain order is cache, then user agent, then API key.
         */
        private fun createDefaultOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(cacheInterceptor)
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(apiKeyInterceptor)
            .build()
    }

    /**
     * With the unknown fallbacks, an unrecognised enum string in a response becomes UNKNOWN
     * instead of failing deserialization.
     */
    private val moshi: Moshi = Moshi.Builder()
        .add(
            HintType::class.java,
            EnumJsonAdapter.create(HintType::class.java).withUnknownFallback(HintType.UNKNOWN),
        )
        .add(
            LocationType::class.java,
            EnumJsonAdapter.create(LocationType::class.java).withUnknownFallback(LocationType.UNKNOWN),
        )
        .add(
            SectionType::class.java,
            EnumJsonAdapter.create(SectionType::class.java).withUnknownFallback(SectionType.UNKNOWN),
        )
        .add(ErrorCodeAdapter())
        .build()

    /**
     * The base URL is read once here, so the viadi.baseUrl system property must be set before
     * build() to take effect.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(environment.baseUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    @Suppress("TooGenericExceptionCaught")
    private fun parseErrorResponse(response: Response<*>?): ErrorResponse? =
        response?.errorBody()?.let { body ->
            runCatching {
                // string() reads the whole error body, and a malformed body or a null from
                // fromJson both yield null, which the 400 branch treats as a plain client error.
                moshi.adapter(ErrorResponse::class.java).fromJson(body.string())
            }.getOrNull()
        }

    public fun <T : Any> createService(serviceClass: Class<T>): T = retrofit.create(serviceClass)

    @Suppress("TooGenericExceptionCaught")
    public suspend fun <T> requestWithErrorParsing(
        apiCall: suspend () -> T,
    ): Result<T> {
        // Retrofit throws HttpException for non-2xx responses; for example, 503 maps to
        // SERVER_ERROR, 404 to CLIENT_ERROR, and a 400 whose body parses to ErrorResponse keeps
        // that response's own statusCode and msg.
        return try {
            val result = apiCall.invoke()
            Result.Success(result)
        } catch (httpException: HttpException) {
            when (httpException.code()) {
                400 -> parseErrorResponse(
                    httpException.response(),
                )?.let {
                    Result.Error(
                        it.statusCode,
                        httpException,
                        it.msg,
                    )
                } ?: Result.Error(
                    ViadiErrorCode.CLIENT_ERROR,
                    httpException,
                )
                403 -> Result.Error(ViadiErrorCode.INVALID_API_KEY, httpException)
                in 500..599 -> Result.Error(ViadiErrorCode.SERVER_ERROR, httpException)
                else -> Result.Error(ViadiErrorCode.CLIENT_ERROR, httpException)
            }
        } catch (jsonException: t) {
            Result.Error(ViadiErrorCode.SERIALIZATION_ERROR, jsonException)
        } catch (cancellationException: CancellationException) {
            // Rethrown so coroutine cancellation still propagates; this catch must stay before the
            // generic Exception catch, which would otherwise report it as NETWORK_ERROR.
            throw cancellationException
        } catch (exception: Exception) {
            // Any other exception, such as an I/O failure, is reported as NETWORK_ERROR.
            Result.Error(ViadiErrorCode.NETWORK_ERROR, exception)
        }
    }

    public companion object {
        private var viadiSdkCacheInterceptor: CacheInterceptor? = null
        /**
         * 50 MiB, that is 52,428,800 bytes.
         */
        private const val VIADI_CACHE_SIZE: Long = 50L * 1024 * 1024
        private const val VIADI_CACHE_DIRECTORY_NAME = "viadi"

        // Shared across all SDK instances so the cache directory is only opened once.
        private fun cacheInterceptor(context: Context): CacheInterceptor {
            // Only the first call's context and directory are used; later calls return the stored
            // interceptor and ignore their context.
            return viadiSdkCacheInterceptor ?: CacheInterceptor.Provider.get(
                File(context.cacheDir, VIADI_CACHE_DIRECTORY_NAME),
                VIADI_CACHE_SIZE,
            ).also {
                viadiSdkCacheInterceptor = it
            }
        }
    }
}
