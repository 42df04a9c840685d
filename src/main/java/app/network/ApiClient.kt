/*
 * Holds the app's Api and turns failures from its calls into Failure values. getApi builds the Api
 * from an injected Retrofit and stores that Retrofit. mapToErrorResult reads the stored Retrofit
 * to convert JSON error bodies, so getApi must have run before an HTTP error is mapped.
 * createOkHttpClient chains the auth, client id and language interceptors. The last two use
 * bodyToString to read request bodies as text. clientApiIdentification must be set before any
 * request, because ClientIdInterceptor reads it.
 */
package app.network

import android.content.Context
import app.di.ZVV_T
import app.di.inject
import app.di.lazyInject
import app.di.parameterSetOf
import app.failure.ApiErrorMessage
import app.failure.Failure
import app.failure.NetworkFailure
import app.failure.UnexpectedFailure
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.api.zvvticketing.Api
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.HttpException
import retrofit2.Retrofit
import timber.log.Timber

object ApiClient {

    private val app: Context by lazyInject(Context::class.java)

    /**
     * Cached Api: null until the first getApi call, and null again after a recreate.
     */
    private var api: Api? = null
    internal lateinit var clientApiIdentification: String
    private lateinit var retrofit: Retrofit
    /**
     * One-shot flag: getApi clears it when used, so only the next call builds a fresh instance.
     */
    internal var recreateApi = false

    fun bodyToString(request: RequestBody): String {
        val buffer = Buffer()
        // Copies the whole body into an in-memory buffer and decodes it as UTF-8.
        request.writeTo(buffer)
        return buffer.readUtf8()
    }

    // one client with the auth, client id and language interceptors
    fun createOkHttpClient(logDataTimeout: Boolean): OkHttpClient {

        // Interceptors run in the order they are added, so the me pair is appended to a POST body
        // before the language pair.
        val builder = inject(OkHttpClient.Builder::class.java)
            .addInterceptor(AuthInterceptor)
            .addInterceptor(ClientIdInterceptor)
            .addInterceptor(LanguageInterceptor)
        if (logDataTimeout) {
            // Added last, so it runs after the other interceptors have rewritten the request.
            builder.addInterceptor(TestDataTimeoutInterceptor)
        }
        return builder.build()
    }

    fun getClientApiIdentification(): String = clientApiIdentification

    @Synchronized
    fun getApi(): Api =
        if (recreateApi) { // when the recreate hint is set, a new api instance is created and not cached
            recreateApi = false
            api = null
            // The recreated Retrofit uses ZVV_T and replaces the stored retrofit that
            // mapToErrorResult uses. It leaves api null, so the following call builds and caches a
            // new API_V1 instance.
            inject(
                Retrofit::class.java,
                parameters = { parameterSetOf(ZVV_T) },
            )
                .also {
                    retrofit = it
                }
                .create(Api::class.java)
        } else {
            if (api == null) {
                api = inject(
                    Retrofit::class.java,
                    parameters = { parameterSetOf(Api.API_V1) },
                )
                    .also {
                        retrofit = it
                    }
                    .create(Api::class.java)
            }
            api!!
        }

    fun mapToErrorResult(
        throwable: Throwable,
    ): Failure? {
        return when (throwable) {
            is HttpException -> {
                val errorBody = throwable.response()?.errorBody()
                // Only a response whose Content-Type contains application/json and that has an
                // error body is parsed into ApiError. A missing header, another content type, a
                // null conversion or an IOException while converting all yield UnexpectedFailure.
                throwable.response()?.headers()?.get("Content-Type")?.let { cType ->
                    if (cType.contains("application/json")) {
                        if (errorBody != null) {
                            try {
                                val errorResponseBody = retrofit
                                    .responseBodyConverter<ApiError>(ApiError::class.java, emptyArray())
                                    .convert(errorBody)
                                errorResponseBody?.let {
                                    ApiErrorMessage(errorResponseBody)
                                } ?: UnexpectedFailure(throwable)
                            } catch (ioException: IOException) {
                                Timber.d("ioe trying to create error object: $ioException")
                                UnexpectedFailure(
                                    throwable,
                                )
                            }
                        } else {
                            UnexpectedFailure(
                                throwable,
                            )
                        }
                    } else {
                        UnexpectedFailure(
                            throwable,
                        )
                    }
                } ?: UnexpectedFailure(
                    throwable,
                )
            }

            is TestDataTimeoutException -> {
                Timber.d("injecting test data timeout")
                NetworkFailure(throwable)
            }

            // Catch network related errors and convert them to typed failures
            is UnknownHostException -> {
                Timber.d("uhe: $throwable")
                NetworkFailure(throwable)
            }

            is IOException -> {
                Timber.d("ioe: $throwable")
                NetworkFailure(throwable)
            }
            // discard if the coroutine was cancelled
            is CancellationException -> {
                throwable.toString()
                null
            }

            else -> {
                Timber.e("what exception is this? how to handle it better?\n".plus(throwable.stackTraceToString()))
                // Any other throwable is logged with its stack trace and, like a cancellation,
                // yields null, so no failure is reported.
                null
            }
        }
    }
}
