package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.business.BusinessConstants
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import com.google.gson.Gson
import di.getFromKoin
import di.lazyInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.support.UiHelpers.requireAppContext
import timber.log.Timber
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException

/**
 * Service responsible for cico's support-related API calls.
 *
 */
class CicoSupportService {

    /** Lazy injection of the [CicoRepository] used to obtain the API request template. */
    val repositoryHolder: Lazy<CicoRepository> = lazyInject()

    /**
     * Fetches the list of predefined problem reasons from the settings.
     *
     * @return The problem reasons stored in the settings.
     */
    suspend fun fetchProblemReasons(): List<String> {
        // Settings must already be loaded; a null result throws NullPointerException instead of
        // returning an empty list.
        return getFromKoin<SettingsRepository>()
            .getSettings()!!
            .cicoProblemReasons
    }

    /**
     * Sends a support email request to the backend for a given journey.
     *
     * @param journeyId ID of the journey concerned by the problem.
     * @param requesterEmail Email address of the person reporting the problem.
     * @param subject Subject line describing the problem.
     * @param body Detailed description of the problem.
     * @return [Result.success] if the backend answered with HTTP 200,
     *         otherwise [Result.failure] describing the error.
     */
    suspend fun sendSupportEmail(
        journeyId: String,
        requesterEmail: String,
        subject: String,
        body: String
    ): Result<Unit?> {
        // Called before the try block, so an exception here (the fallback repository throws
        // UnsupportedOperationException) reaches the caller instead of becoming a failed Result.
        val requestTemplate = repositoryHolder.value.getRequestTemplate()
        val businessConstants = getFromKoin<BusinessConstants>()

        return withContext(Dispatchers.IO) {
            var openedConnection: HttpURLConnection? = null
            try {
                // Open a new HTTP connection to the configured API URL
                val connection = URL(requestTemplate.url).openConnection() as HttpURLConnection
                openedConnection = connection
                connection.requestMethod = "POST"
                connection.setRequestProperty("Content-Type", "application/json; utf-8")
                connection.setRequestProperty("Accept", "application/json")
                connection.doOutput = true

                // Template headers are applied after the defaults, so a template header with the
                // same key replaces Content-Type or Accept.
                for (header in requestTemplate.headers) {
                    connection.setRequestProperty(header.key, header.value)
                }
                // All request properties must be set before this point; opening the output stream
                // starts the request, and setting properties afterwards throws
                // IllegalStateException.
                val os = connection.outputStream
                val inputJSON: String = Gson().toJson(
                    mapOf(
                        "journeyId" to journeyId,
                        "requesterEmail" to requesterEmail,
                        "subject" to subject,
                        "body" to body
                    )
                )
                // Kotlin's toByteArray encodes as UTF-8, which matches the charset given in
                // Content-Type.
                os.use { it.write(inputJSON.toByteArray()) }

                // Force the connection establishment
                connection.connect()
                // Reading responseCode waits for the response; only 200 counts as success, so 201
                // or 204 become failures.
                return@withContext if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    Result.success(null)
                } else {
                    Result.failure(Exception("${connection.responseCode} ${connection.responseMessage}"))
                }
            }catch (e: UnknownHostException) {
                // An unreachable host gets the localized network message and is not logged.
                Result.failure(
                    Exception(
                        requireAppContext().getString(R.string.network_failure)
                    )
                )
            } catch (e: Exception) {
                // Other errors are logged, and the exception's text is put into the failure
                // message.
                Timber.d("unexpected failure: ${e}")
                Result.failure(
                    Exception("Unexpected failure" + " - ${e}")
                )
            } finally {
                openedConnection?.disconnect()
            }
        }
    }
}
