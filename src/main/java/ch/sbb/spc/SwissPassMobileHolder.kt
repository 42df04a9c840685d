/*
 * Keeps one shared SwissPass Mobile state: a storage, an OkHttp client, a client id and a context,
 * all set by init. Init must run before the storage and network methods, because they use `!!` on
 * storage and the lateinit client. Activation POSTs to the base URL, stores the virtual card id
 * and carrier id from a 200 body, then GETs the security element, saves it and calls
 * onStateChanged(true). Deactivation clears both flags, sends a DELETE when a card and token
 * exist, wipes or deactivates local storage and calls onStateChanged(false). Server and I/O
 * failures come back as ErrorResponse or DefaultClientError values with numeric codes and
 * localized text instead of being thrown.
 */
package ch.sbb.spc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.integration.R
import ch.sbb.swisspass.ActivationResult
import ch.sbb.swisspass.ActivationStatus
import ch.sbb.swisspass.AgbManager
import ch.sbb.swisspass.CarrierId
import ch.sbb.swisspass.ContinuationCallback
import ch.sbb.swisspass.DefaultClientError
import ch.sbb.swisspass.ErrorResponse
import ch.sbb.swisspass.SwissPassMobileSecurityElement
import ch.sbb.swisspass.SwissPassMobileSettings
import ch.sbb.swisspass.SwissPassMobileStorage as SwissPassStorage
import ch.sbb.swisspass.VirtualCardId
import ch.sbb.swisspass.errorCodeFor
import ch.sbb.swisspass.httpErrorCode
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.encoder.QRCode
import java.io.IOException
import java.net.HttpURLConnection
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.slf4j.LoggerFactory

object SwissPassMobileHolder {

    private val LOG = LoggerFactory.getLogger(SwissPassMobileHolder::class.java)
    /**
     * Null until init runs; once set, it is added as a client_id header to every request built
     * here, and it also prefixes the preferences name of the storage.
     */
    private var clientId: String? = null
    private var storage: SwissPassStorage? = null
    /**
     * Used only to look up localized error strings, so each error branch that reads it throws if
     * init never stored a context.
     */
    var context: Context? = null
        private set
    /**
     * Called with true after a security element is saved and with false after
     * sendDeactivateRequest has cleaned up storage.
     */
    var onStateChanged: ((Boolean) -> Unit)? = null

    /**
     * Starts false and is posted true by init, so it tracks whether init has run, not whether the
     * device is activated.
     */
    private val activationStateMutable = MutableLiveData(false)
    val activationState: LiveData<Boolean> = activationStateMutable

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    private lateinit var httpClient: OkHttpClient
    val GSON = Gson()

    /**
     * Returns the object itself; there is only one instance.
     */
    val instance: SwissPassMobileHolder
        get() = this

    /**
     * Registers this device for the user's card, then fetches the security element.
     */
    @WorkerThread
    suspend fun activate(settings: SwissPassMobileSettings, bearerToken: String): ActivationResult {
        // Checked first because Request.Builder.url throws IllegalArgumentException on a string
        // OkHttp cannot parse.
        if (!isValidUrl(settings.swissPassMobileBaseUrl)) {
            return ActivationResult(ErrorResponse(20007, "Invalid url"))
        }
        // OkHttp requires a body for POST, so an empty body with no media type is sent.
        val request = authorizedRequest(settings.swissPassMobileBaseUrl, bearerToken)
            .post("".toRequestBody(null))
            .build()
        return ActivationResult(activateMobile(settings, bearerToken, request))
    }

    @WorkerThread
    suspend fun checkAccountStatus(accessToken: String, settings: SwissPassMobileSettings): DefaultClientError {
        if (!isValidUrl(settings.swissPassMobileBaseUrl)) {
            return DefaultClientError(20007, "Invalid url")
        }
        // Status is a plain GET on the base URL with "/status" appended.
        val request = authorizedRequest("${settings.swissPassMobileBaseUrl}/status", accessToken)
            .get()
            .build()
        return checkAccountStatus(request)
    }

    @WorkerThread
    suspend fun deactivate(settings: SwissPassMobileSettings?, bearerToken: String, removeAllData: Boolean): ErrorResponse =
        deactivateMobile(settings, bearerToken, removeAllData)

    /**
     * Returns the builder without an HTTP method, so each caller chooses GET, POST or DELETE
     * before build().
     */
    private fun authorizedRequest(url: String, bearerToken: String): Request.Builder {
        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", "Bearer $bearerToken")
            .addHeader("auth-idp", "SwissPass")
        clientId?.let {
            request.addHeader("client_id", it)
        }
        return request
    }

    /**
     * Returns the 20-byte HMAC-SHA1 of value under key, or null when the algorithm is missing or
     * the key is rejected by Mac.init.
     */
    fun calculateHmacSha1(value: ByteArray, key: ByteArray): ByteArray? {

        // Message Authentication Code using the HmacSHA1 algorithm
        var result: ByteArray? = null
        try {
            val signingKey = SecretKeySpec(key, "HmacSHA1")
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(signingKey)
            result = mac.doFinal(value)
        } catch (e: NoSuchAlgorithmException) {
            LOG.error("calculateRFC2104HMAC failed message: ${e.message}, cause: ${e.cause}", e)
        } catch (e: InvalidKeyException) {
            LOG.error("calculateRFC2104HMAC failed message: ${e.message}, cause: ${e.cause}", e)
        }

        return result
    }

    /**
     * Each QR module becomes a scale×scale black square. Example: a 25×25 matrix gives width 200
     * and scale 200/25 = 8, so it fills 200×200. A 29×29 matrix gives scale 6 (integer division),
     * drawing 174×174 inside a 200×200 BitMatrix. Above 200 modules the scale is 1.
     */
    fun toQrBitmap(qrCode: QRCode): Bitmap {
        val matrix = qrCode.matrix!!
        val width = Math.max(200, matrix.width)
        val height = Math.max(200, matrix.height)
        val scale = Math.min(width / matrix.width, height / matrix.height)
        val result = BitMatrix(width, height)
        var x1 = 0
        var x2 = 0
        // x1 walks matrix rows and y1 walks columns; x2 and y2 are the matching pixel offsets,
        // each advanced by scale.
        while (x1 < matrix.height) {
            var y1 = 0
            var y2 = 0
            while (y1 < matrix.width) {
                // Only cells equal to 1 are drawn; every other value leaves the region white.
                if (matrix.get(y1, x1).toInt() == 1) {
                    result.setRegion(y2, x2, scale, scale)
                }
                y1 += 1
                y2 += scale
            }
            x1 += 1
            x2 += scale
        }
        // The bitmap takes the width and height of the bounding box of set pixels, which drops the
        // unused margin. With no set pixel, zxing returns null here and the assignment throws.
        val enclosing: IntArray = result.enclosingRectangle
        val bitmapWidth = enclosing[2]
        val bitmapHeight = enclosing[3]
        val pixels = IntArray(bitmapWidth * bitmapHeight)
        for (i in 0 until bitmapHeight) {
            val offset = i * bitmapWidth
            for (j in 0 until bitmapWidth) {
                pixels[offset + j] = if (result.get(j, i)) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight)
        return bitmap
    }

    /**
     * Suspends until the enqueued call reports back through ContinuationCallback. The same
     * callback is registered for cancellation, so it also runs when the coroutine is cancelled.
     * Callers close the response with use.
     */
    private suspend fun Call.awaitResponse(): Response {
        return suspendCancellableCoroutine { cont ->
            val callback = ContinuationCallback(this, cont)
            enqueue(callback)
            cont.invokeOnCancellation(callback)
        }
    }


    /**
     * Prefers the card's sNumber when a card is present; otherwise it uses the virtual card id, or
     * an empty string when that id is null.
     */
    fun getSNumberOrVirtualCardId(securityElement: SwissPassMobileSecurityElement,
                                  virtualCard: VirtualCardId): String {
         return if(securityElement.card != null){
            securityElement.card!!.sNumber
        }else{
            virtualCard.virtualCardId ?: ""
        }
    }
    /**
     * A null element counts as not expired. Expiry uses a strict after, so a token whose validity
     * equals the current millisecond is still valid.
     */
    fun isSecurityElementExpired(securityElementMobile: SwissPassMobileSecurityElement?): Boolean {
        val now = Date(System.currentTimeMillis())
        if (securityElementMobile != null && now.after(securityElementMobile.getTokenValidity())) {
            LOG.warn("isSecurityElementExpired true")
            return true
        }
        LOG.info("isSecurityElementExpired false")
        return false
    }

    private fun isValidUrl(baseUrl: String?): Boolean {
        if (baseUrl.isNullOrEmpty()) {
            LOG.error("SwissPassMobile isValidUrl false")
            return false
        }

        val parsedUrl = baseUrl.toHttpUrlOrNull()
        return parsedUrl != null
    }

    /**
     * False when the holder is null, its id is null, or the id is empty.
     */
    fun virtualCardExists(virtualCardId: VirtualCardId?): Boolean {
        return if (virtualCardId?.virtualCardId.isNullOrEmpty()) {
            LOG.warn("virtualCard does not exists")
            false
        } else {
            LOG.info("virtualCard exists")
            true
        }
    }

    @WorkerThread
    suspend fun activateMobile(settings: SwissPassMobileSettings,
                               bearerToken: String, request: Request): ErrorResponse {
        // A 200 stores the card id and carrier id; only then can updateSecurityElement build its
        // URL from the stored card id.
        var errorResponse = getolematestvirtualcard(request)

        // Any errorCode other than 0 stops activation before the security element is requested.
        if (errorResponse.errorCode != 0 ) {
            return errorResponse
        }

        return updateSecurityElement(settings, bearerToken)
    }


    @WorkerThread
    suspend fun checkAccountStatus(request: Request): DefaultClientError {
        try {
            val response = httpClient.newCall(request).awaitResponse()
            LOG.info("Got status check mobile response code + " + response.code)

            response.use { when (response.code) {
                HttpURLConnection.HTTP_OK -> return DefaultClientError(
                        accountStatus = ActivationStatus.ACTIVATION_POSSIBLE
                )
                HttpURLConnection.HTTP_CONFLICT -> return DefaultClientError(
                        50004,
                        "AccountStatus technical error, medium id already in use",
                        context!!.resources.getString(R.string.error_spm_register_409, response.code.toString())
                )
                429 -> return DefaultClientError(
                        accountStatus = ActivationStatus.TOO_MANY_ACTIVATION
                )
                HttpURLConnection.HTTP_FORBIDDEN -> return DefaultClientError(
                        accountStatus = ActivationStatus.ACCOUNT_BLOCKED
                )
                HttpURLConnection.HTTP_NOT_FOUND -> return DefaultClientError(
                        accountStatus = ActivationStatus.NO_SWISSPASSCARD
                )
                else -> return DefaultClientError(
                        response.httpErrorCode(),
                        "AccountStatus http error " + response.code.toString(),
                        context!!.resources.getString(R.string.error_spm_register_409, response.code.toString())
                )
            } }
        } catch (e: Exception) {
            LOG.error("Request status check mobile failed: message: ${e.message}, cause: ${e.cause}", e)
            return DefaultClientError(
                    e.errorCodeFor(),
                    "AccountStatus error " + e.message,
                    context!!.resources.getString(R.string.error_spm_register_409, "")
            )
        }
    }

    @WorkerThread
    suspend fun deactivateMobile(settings: SwissPassMobileSettings?,
                                 bearerToken: String,
                                 removeAllData: Boolean = false): ErrorResponse {
        LOG.info("deactivate SwissPassMobile")
        // Both flags are cleared before any other check, so they stay false even when the URL
        // check below fails.
        setPrimaryFlag(false)
        setSecondaryFlag(false)

        val virtualCardId: VirtualCardId? = loadVirtualCard()
        // With no stored card or an empty token there is nothing to delete on the server, so only
        // local data is cleared and an empty ErrorResponse is returned.
        if (!virtualCardExists(virtualCardId) || bearerToken.isEmpty()) {
            if (removeAllData) {
                storage!!.deleteAllData()
            } else {
                storage!!.deactivate()
            }
            return ErrorResponse()
        }

        // An invalid URL returns 20007 without touching storage.
        if (!isValidUrl(settings?.swissPassMobileBaseUrl)) {
            LOG.error("base url not valid, cannot deactivate")
            return ErrorResponse(20007, "Invalid url")
        }

        // DELETE goes to the base URL with the stored virtual card id appended as a path segment.
        val request = Request.Builder()
                .url("${settings?.swissPassMobileBaseUrl}/${loadVirtualCard().virtualCardId}")
                .addHeader("Authorization", "Bearer $bearerToken")
                .addHeader("auth-idp", "SwissPass")
        clientId?.let {
            request.addHeader("client_id", it)
        }

        return sendDeactivateRequest(removeAllData, request.delete().build())
    }

    /**
     * Send request for deleting the SwissPass Mobile from the backend.
     */
    suspend fun sendDeactivateRequest(removeAllData: Boolean, request: Request): ErrorResponse {
        try {
            val response = httpClient.newCall(request).awaitResponse()

            // Only the status code is read, and use closes the response right away.
            when (val code = response.use { it.code }) {
                HttpURLConnection.HTTP_OK -> {
                    LOG.info("Got deactivate mobile response")
                }
                else -> {
                    LOG.error("Request deactivate mobile failed: {}", code)
                }
            }
        } catch (e: IOException) {
            LOG.error("Request deactivate mobile failed: message: ${e.message}, cause: ${e.cause}", e)
        } catch (e: JsonParseException) {
            LOG.error("Request deactivate mobile failed: message: ${e.message}, cause: ${e.cause}", e)
        } finally {
            if (removeAllData) {
                storage!!.deleteAllData()
            } else {
                storage!!.deactivate()
            }
        }
        onStateChanged?.invoke(false)
        return ErrorResponse()
    }

    @VisibleForTesting
    @WorkerThread
    fun loadSecurityElement(): SwissPassMobileSecurityElement? {
        return storage!!.loadSecurityElement()
    }

    @WorkerThread
    suspend fun getolematestvirtualcard(request: Request): ErrorResponse {
        try {
            val response = httpClient.newCall(request).awaitResponse()
            val code = response.code

            LOG.info("Request activate mobile, response: {}", code)

            val error = response.use { when (code) {
                HttpURLConnection.HTTP_OK -> {
                    // The body is read once into a string, because an OkHttp body can be consumed
                    // only once, and the same JSON is parsed into both VirtualCardId and
                    // CarrierId.
                    val body = response.body!!.string()
                    val virtualCardId = GSON.fromJson(body, VirtualCardId::class.java)!!
                    storage!!.storeCarrierId(GSON.fromJson(body, CarrierId::class.java))

                    storeVirtualCard(virtualCardId)
                    ErrorResponse()
                }
                HttpURLConnection.HTTP_CONFLICT -> {
                    ErrorResponse(
                            50004,
                            "Activate $code ${response.message}",
                            context!!.resources.getString(R.string.error_spm_register_409, response.code.toString())
                    )
                }
                429 -> {
                    ErrorResponse(
                            50003,
                            "Activate $code ${response.message}",
                            context!!.resources.getString(R.string.error_spm_register_429)
                    )
                }
                HttpURLConnection.HTTP_FORBIDDEN -> {
                    ErrorResponse(
                            50001,
                            "Activate $code ${response.message}",
                            context!!.resources.getString(R.string.error_spm_register_403)
                    )
                }
                HttpURLConnection.HTTP_NOT_FOUND -> {
                    ErrorResponse(
                            50002,
                            "Activate $code ${response.message}",
                            context!!.resources.getString(R.string.error_spm_register_404)
                    )
                }
                else -> {
                    ErrorResponse(
                            response.httpErrorCode(),
                            "Activate $code ${response.message}",
                            context!!.resources.getString(R.string.error_spm_register_409, "")
                    )
                }
            } }

            return error
        } catch (e: Exception) {
            LOG.error("Request activate mobile failed: message: ${e.message}, cause: ${e.cause}", e)

            return ErrorResponse(
                    e.errorCodeFor(),
                    e.message ?: e.toString()
            )
        }
    }

    @WorkerThread
    suspend fun sendUpdateSecurityElementRequest(settings: SwissPassMobileSettings,
                                                            bearerToken: String, request: Request): ErrorResponse {
        try {
            val response = httpClient.newCall(request).awaitResponse()
            val code = response.code
            LOG.info("Got SecurityElement response code $code")

            response.use { when (code) {
                HttpURLConnection.HTTP_OK -> {
                    val securityElement =
                            GSON.fromJson(response.body!!.charStream(), SwissPassMobileSecurityElement::class.java)!!
                    saveSecurityElement(securityElement)
                    return ErrorResponse()
                }
                HttpURLConnection.HTTP_CONFLICT -> {
                        deactivateMobile(settings = settings, bearerToken = bearerToken)
                        return ErrorResponse(
                            50004,
                            "SecurityElement update failed $code",
                            context!!.resources.getString(R.string.error_spm_register_409, code.toString())
                        )
                    }
                429 -> {
                        deactivateMobile(settings = settings, bearerToken = bearerToken)
                        return ErrorResponse(
                            50003,
                            "SecurityElement update failed $code",
                            context!!.resources.getString(R.string.error_spm_register_429)
                        )
                    }
                HttpURLConnection.HTTP_FORBIDDEN -> {
                        deactivateMobile(settings = settings, bearerToken = bearerToken)
                        return ErrorResponse(
                            50001,
                            "SecurityElement update failed $code",
                            context!!.resources.getString(R.string.error_spm_register_403)
                        )
                    }
                HttpURLConnection.HTTP_NOT_FOUND -> {
                        deactivateMobile(settings = settings, bearerToken = bearerToken)
                        return ErrorResponse(
                            50002,
                            "SecurityElement update failed $code",
                            context!!.resources.getString(R.string.error_spm_register_404)
                        )
                    }
                else -> {
                        return ErrorResponse(
                            response.httpErrorCode(),
                            "SecurityElement update $code ${response.message}",
                            context!!.resources.getString(R.string.error_spm_update_invalid)
                        )
                    }
            } }
        } catch (e: Exception) {
            LOG.error("Request SecurityElement failed: message: ${e.message}, cause: ${e.cause}", e)
            return ErrorResponse(
                e.errorCodeFor(),
                "SecurityElement update ${e.message}",
                context!!.resources.getString(R.string.error_spm_update_invalid)
            )
        }
    }

    /**
     * Reads the stored card directly; throws if init has not run.
     */
    fun loadVirtualCard(): VirtualCardId {
        return storage!!.virtualCard
    }

    /**
     * Builds the client with 60-second read and write timeouts and names the storage clientId plus
     * the storage suffix, so each clientId gets its own store. A null context throws here.
     */
    @MainThread
    fun init(context: Context?, clientId: String) {
        val httpClient = OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()

        SwissPassMobileHolder.context = context
        storage = SwissPassStorage(context!!, clientId + SwissPassStorage.PREFERENCES_SUFFIX)
        SwissPassMobileHolder.httpClient = httpClient
        SwissPassMobileHolder.clientId = clientId
        // postValue works from any thread; observers get true later on the main thread, not before
        // init returns.
        activationStateMutable.postValue(true)
    }

    /**
     * Update is needed when no element is stored or its timestamp is more than one day old.
     * Example: timestamp 1,000 and now 86,401,000 gives 1,000 + 86,400,000 ≥ now, so false; one
     * millisecond later, true.
     */
    @WorkerThread
    fun isSecurityElementUpdateNeeded(): Boolean {
        val now = System.currentTimeMillis()
        val oneDayInMillis = 24 * 60 * 60 * 1000 // 24 hours in milliseconds
        val securityElement = storage!!.securityElement

        if (securityElement != null && securityElement.timestamp + oneDayInMillis >= now) {
            LOG.info("isSecurityElementUpdateNeeded false")
            return false
        }

        LOG.info("isSecurityElementUpdateNeeded true")
        return true
    }

    /**
     * Needs both a non-empty stored card id and a stored security element.
     */
    @WorkerThread
    fun isActivated(): Boolean {
        val securityElementMobile = loadSecurityElement()
        val virtualCardId: VirtualCardId? = loadVirtualCard()

        return virtualCardExists(virtualCardId) && securityElementMobile != null
    }

    @WorkerThread
    fun saveSecurityElement(securityElementMobile: SwissPassMobileSecurityElement) {
        storage!!.saveSecurityElement(securityElementMobile)
        // Notifies listeners only after storage has accepted the element.
        onStateChanged?.invoke(true)
    }

    /**
     * Writes the AGB-accepted flag that acceptAgb reads.
     */
    fun setPrimaryFlag(primary: Boolean) {
        storage!!.setAgbAccepted(primary)
    }

    fun isInfoDialogAccepted(): Boolean {
        return storage!!.isInfoDialogAccepted
    }

    /**
     * Writes the info-dialog-accepted flag read by isInfoDialogAccepted.
     */
    fun setSecondaryFlag(secondary: Boolean) {
        storage!!.setInfoDialogAccepted(secondary)
    }

    fun loadCarrierId(): CarrierId? {
        return storage!!.carrierId
    }

    fun storeVirtualCard(virtualCardId: VirtualCardId) {
        storage!!.storeVirtualCard(virtualCardId)
    }

    @WorkerThread
    suspend fun acceptAgb(url: String): Boolean {
        // The dialog is shown only when the AGB is not yet accepted; whatever it returns is stored
        // as the flag.
        val acceptAgbResult = if (storage!!.isAgbAccepted) {
            true
        } else {
            AgbManager.showAgbDialog(url)
        }
        setPrimaryFlag(acceptAgbResult)
        // Returns the value read back from storage, not acceptAgbResult directly.
        return storage!!.isAgbAccepted
    }

    suspend fun updateSecurityElement(settings: SwissPassMobileSettings, bearerToken: String): ErrorResponse {
        LOG.info("update security element")

        if (!isValidUrl(settings.swissPassMobileBaseUrl)) {
            return ErrorResponse(20007, "Invalid url")
        }

        val virtualCardId: VirtualCardId = loadVirtualCard()
        if (!virtualCardId.virtualCardId.isNullOrEmpty()) {
            val securityElementMobile = loadSecurityElement()

            if (securityElementMobile != null && !isSecurityElementUpdateNeeded()) {
                return ErrorResponse()
            }

            // When no element or photo is stored, photoId is "0"; otherwise the stored photo's id
            // is sent.
            val photoId = if (securityElementMobile?.photo != null) {
                securityElementMobile.photo!!.photoId
            } else {
                "0"
            }
            val requestUrl = "${settings.swissPassMobileBaseUrl}/${virtualCardId.virtualCardId}/securityelement?photoId=$photoId"

            val request = Request.Builder()
                .url(requestUrl)
                .addHeader("Authorization", "Bearer $bearerToken")
                .addHeader("auth-idp", "SwissPass")
            clientId?.let {
                request.addHeader("client_id", it)
            }

            return sendUpdateSecurityElementRequest(settings, bearerToken, request.get().build())
        } else {
            // Without a stored card id no URL can be built, so 20007 is returned with the
            // not-registered message.
            return ErrorResponse(20007, "Device is not registered to SwissPass Mobile")
        }
    }
}
