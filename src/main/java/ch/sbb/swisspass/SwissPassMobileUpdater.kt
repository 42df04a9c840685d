/*
 * WorkManager worker that refreshes the stored security element. Its init reads settings JSON and
 * a force flag from the input data. doWork runs prepareResult, which fails without settings and
 * initializes SwissPassMobileManager if needed. Unless forced or an update is due, it stops there
 * with success. Otherwise it requests a token and passes it to
 * SwissPassMobileHolder.updateSecurityElement, and success requires both error codes to be zero.
 */
package ch.sbb.swisspass

import ch.sbb.spc.SwissPassMobileHolder

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import com.google.gson.Gson

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

class SwissPassMobileUpdater(private val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    private var settings: SwissPassMobileSettings? = null

    private val forceUpdate: Boolean

    var workerResult: Result = Result.failure()

    override suspend fun doWork(): Result = coroutineScope { // blocks until all children complete
        // The child writes workerResult, which is read only after join returns.
        launch { workerResult = prepareResult() }.join()
        return@coroutineScope workerResult
    }

    suspend fun prepareResult(): Result {
        LOGGER.info("updater: start")

        val settings = this.settings
        if (settings == null) {
            LOGGER.error("updater: Settings null")
            return Result.failure()
        }

        if (!SwissPassMobileManager.isInitialized) {
            SwissPassMobileManager.initialize(clientContext = context, settings = settings, swissPassLoginClient = SwissPassLoginClientHolder.instance)
        }

        // An update that is neither forced nor due counts as success without requesting a token.
        if (!forceUpdate && !SwissPassMobileHolder.isSecurityElementUpdateNeeded()) {
            LOGGER.info("updater: SecurityElement update is not needed")
            return Result.success()
        }

        val tokenResponse = SwissPassLoginClientHolder.instance.requestToken()

        if (tokenResponse.errorCode != 0) {
            // Token update failed
            return Result.failure()
        }

        // accessToken is asserted non-null once errorCode is zero; a null token at this point
        // throws.
        val updateResult = SwissPassMobileHolder.updateSecurityElement(settings, tokenResponse.accessToken!!)
        return if (updateResult.errorCode == 0) Result.success() else Result.failure()
    }

    companion object {
        const val SETTINGS_JSON = "settings_json"
        const val FORCE_UPDATE = "force_update"

        internal val LOGGER = LoggerFactory.getLogger(SwissPassMobileUpdater::class.java)
    }

    /**
     * This block runs after the null initializer of settings above, so the parsed value is kept.
     * Missing or empty JSON leaves settings null, which makes prepareResult fail.
     */
    init {
        forceUpdate = with (workerParams.inputData) {
            val json = getString(SETTINGS_JSON)
            if (!json.isNullOrEmpty()) settings = Gson().fromJson(json, SwissPassMobileSettings::class.java)
            getBoolean(FORCE_UPDATE, false)
        }
    }
}
