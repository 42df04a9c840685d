package ch.sbb.swisspass


import ch.sbb.spc.DiscoveryRepository
import com.google.gson.Gson
import java.net.URI
import java.util.Calendar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly
import org.slf4j.LoggerFactory

class OidcDiscovery(
    private val client: OkHttpClient,
    private val gson: Gson,
    private val store: TokenStorage
) {

    lateinit var discoveryData: DiscoveryDataPersistence

    companion object {
        private val logger = LoggerFactory.getLogger(OidcDiscovery::class.java)
    }

    suspend fun fetchDiscovery(
        url: String,
    ): DiscoveryRepository.DiscoveryData {
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        val call = client.newCall(request)

        // Every failure, including the non-success status thrown below, leaves as an
        // ErrorCodeException wrapping the cause, which discover catches.
        try {
            // Enqueue the call and suspend until the callback delivers the response
            val response: Response = suspendCancellableCoroutine { continuation ->
                val callback = ContinuationCallback(call, continuation)
                call.enqueue(callback)
                continuation.invokeOnCancellation(callback)
            }
            if (response.isSuccessful) {
                val reader = response.body!!.charStream()
                val data = gson.fromJson(reader, DiscoveryRepository.DiscoveryData::class.java)
                reader.closeQuietly()
                // Gson yields null for an empty body; the resulting exception is wrapped like any
                // other failure.
                return data!!
            } else {
                response.close()
                throw ErrorCodeException(response.code, response.message, null, 4)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.error("failed to get discovery", e)
            throw ErrorCodeException(null, "fetching discovery data failed", e, 1)
        }
    }

    /**
     * Discovers the OIDC configuration and returns the validated discovery data.
     *
     * @param settings OIDC configuration settings, including the discovery URL.
     * @param forceRefresh If true, forces a refresh of the discovery data, ignoring cache.
     * @return The discovery data, validated against the login host of the settings.
     */
    suspend fun discover(settings: Settings, forceRefresh: Boolean): DiscoveryRepository.DiscoveryData {
        val now = Calendar.getInstance().time
        val inMemoryValid = this::discoveryData.isInitialized && discoveryData.validUntil.after(now)
        // Read before any fetch, so the fallback below uses the copy that was stored before this
        // call.
        val stored: DiscoveryDataPersistence? = store.discoveryData
        val expired = stored != null && stored.validUntil.before(Calendar.getInstance().time)
        // An expired stored copy forces a fetch even while the in-memory entry is still valid.
        val forceFetch = forceRefresh || !inMemoryValid || expired

        logger.debug("discovering OIDC...")

        var discoveryErr: ErrorCodeException? = null
        if (forceFetch) {
            try {
                logger.info("Fetching new discovery data...")
                val data = fetchDiscovery(settings.discoveryUrl)
                // Create DiscoveryDataPersistence entry valid for the next week
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DATE, 7) // Add 7 days
                val cachedData = DiscoveryDataPersistence(data, calendar.time)
                // Keep the discovery data in memory
                this.discoveryData = cachedData
                // Save discovery data to key store
                store.saveDiscovery(cachedData)
            } catch (err: ErrorCodeException) {
                // Not rethrown: discovery continues with whatever data is already present.
                discoveryErr = err
            }

        }
        if (discoveryErr != null) {
            logger.error("discovering OIDC failed, falling back to stored", discoveryErr)
        }
        // An in-memory entry, even an expired one, wins; stored data, expired or not, is used only
        // when memory is empty.
        if (!this::discoveryData.isInitialized) {
            // If still not set, fall back on the stored data
            try {
                // Throws when nothing is stored, so discover fails when the fetch failed and
                // neither memory nor storage holds data.
                this.discoveryData = stored!!
            } catch (err: Exception) {
                throw CauseException("cannot load discovery data from token store", err)
            }
        }

        // Validate the data
        discoveryData.data.validate(URI(settings.hostLogin).authority)
        return discoveryData.data
    }

}
