/*
 * Builds and holds the single Retrofit client for the timetable API and turns its failures into
 * app failure types. api() creates the client lazily, taking the base URL from stored settings or
 * a fallback. Every request passes through an interceptor that appends language, access id and
 * JSON format. getError decodes JSON error bodies with the same Retrofit instance, so it relies on
 * createApi having run first.
 */
package ch.mnc.zvv.oneapp.api.hafas

import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.extensions.LanguageHelper
import ch.mnc.zvv.oneapp.models.HAFAS_ACCESSID
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import com.google.gson.Gson
import app.failure.ApiErrorMessage
import app.failure.ApiFailure
import app.failure.NetworkFailure as ApiNetworkFailure
import app.failure.UnexpectedFailure as ApiUnknownFailure
import di.getFromKoin
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import kotlin.stackTraceToString as stackTraceText
import java.io.IOException
import java.util.concurrent.CancellationException

object Service {

    /**
     * Cached client, set by createApi and null until the first call.
     */
    var api: Api? = null

    @Synchronized
    fun api(): Api = api ?: createApi()

    @Synchronized
    fun createApi(): Api {
        // The setting oneapp.apiBaseUrl points the fallback at that backend's timetable proxy, e.g. the local stand-in
        val hafasUrlInt = System.getProperty("oneapp.apiBaseUrl")?.let { "${it}restproxy/" } ?: "https://backend-int.transit.example/restproxy/"
        val hafasUrlTest = "https://backend-test.transit.example/restproxy/"

        // Blocks the calling thread, while it holds the lock, until the settings are read.
        return runBlocking {
            // A stored "hafasUrl" wins over the fallback, and Retrofit rejects a base URL that
            // does not end with a slash.
            val url = getFromKoin(null, SettingsRepository::class.java).getSettings()?.urls?.get("hafasUrl")
                ?: hafasUrlInt

            val okHttpClient = getFromKoin(null, OkHttpClient.Builder::class.java)
                .addInterceptor(injectFixedContent)
                .build()

            // Kept in the field so getError can reuse its Gson converter.
            retrofit = Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(getFromKoin(null, Gson::class.java)))
                .build()

            retrofit.create(Api::class.java).also { api = it }
        }
    }

    object injectFixedContent : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val newRequest = chain.request().newBuilder().let { builder ->
                val question = if (chain.request().url.queryParameterNames.isEmpty()) "?" else "&"
                val url = chain.request().url.toString() + question +
                        "lang=${LanguageHelper.getSupportedLanguage()}" +
                        "&accessId=$HAFAS_ACCESSID" +
                        "&format=json"

                // get() forces the GET method on every request and drops any body.
                builder.url(url).get().build()
            }

            return try {
                chain.proceed(newRequest)
            } catch (e: IOException) {
                // I/O errors pass through unchanged, so getError maps them to a network failure.
                throw e
            } catch (e: Exception) {
                // Any other failure while proceeding turns into a synthetic 503 with body "{}", so
                // callers see an HTTP error instead of the exception.
                e.toString()
                okhttp3.Response.Builder()
                    .request(newRequest) // Reuse the new request
                    .protocol(okhttp3.Protocol.HTTP_1_1) // Set a valid protocol
                    .code(503) // Service Unavailable
                    .message("Service Unavailable (fallback)")
                    .body(ResponseBody.create("application/json".toMediaTypeOrNull(), "{}")) // Return empty JSON
                    .build()
            }
        }
    }

    /**
     * Read by getError inside its try block, so if createApi has not run, JSON error bodies end up
     * as unknown failures.
     */
    private lateinit var retrofit: Retrofit

    data class HafasApiError(
        val errorCode: String,
        val errorText: String
    )

    /**
     * Maps a throwable to an ApiFailure. HTTP errors with a decodable JSON body become an error
     * message with code and text, other HTTP errors become unexpected failures, and everything
     * else becomes a network failure.
     */
    fun getError(t: Throwable): ApiFailure =
        when (t) {
            is HttpException -> {
                // Error responses carry the error object in their body; we can use "errorBody()" to create a gson object from it.
                val body = t.response()?.errorBody()
                val contentType = t.response()?.headers()?.get("Content-Type")

                // Only JSON bodies are decoded, and a missing Content-Type header counts as
                // non-JSON.
                if (contentType?.contains("application/json") == true && body != null) {
                    try {
                        // The Gson converter of the live Retrofit instance parses the body into
                        // HafasApiError.
                        val error = retrofit.responseBodyConverter<HafasApiError>(
                            HafasApiError::class.java, emptyArray()
                        ).convert(body)

                        if (error != null) {
                            ApiErrorMessage(ApiError(error.errorCode, error.errorText))
                        } else {
                            Timber.e("unexpectedly failed to create error object using error body:\n$body")
                            ApiUnknownFailure(t)
                        }
                    } catch (ioe: Exception) {
                        Timber.d("ioe trying to create error object: $ioe")
                        ApiUnknownFailure(t)
                    }
                } else {
                    ApiUnknownFailure(t)
                }
            }
            is IOException -> ApiNetworkFailure(t)
            is CancellationException -> {
                t.toString()
                ApiNetworkFailure(t)
            }
            else -> {
                Timber.e("what exception is this? how to handle it better?\n" + t.stackTraceText())
                ApiNetworkFailure(t)
            }
        }
}
