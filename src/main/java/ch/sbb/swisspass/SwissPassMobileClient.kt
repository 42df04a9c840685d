/*
 * Creates and holds a process-wide client for the mobile card: init builds it from the login
 * client's environment, and construction saves the settings as JSON in shared preferences and
 * initializes SwissPassMobileManager. The suspend requests delegate to that manager. Each callback
 * variant runs its suspend twin on Dispatchers.IO in the lifecycle scope of the owner found for
 * the context, then passes the result to the listener on that background thread.
 */
package ch.sbb.swisspass

import ch.sbb.spc.SwissPassMobileHolder as SwissPassMobileClient2

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import annotations.CallbackApi
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SwissPassMobileClient private constructor(context: Context, settings: SwissPassMobileSettings, swissPassLogin: SwissPassClient) {
    var automaticallyAdjustBrightness = true
    private val lifecycleScope: LifecycleCoroutineScope

    companion object {
        /**
         * Reading instance before init has run throws UninitializedPropertyAccessException; each
         * init call replaces the held client.
         */
        lateinit var client: SwissPassMobileClient

        @JvmStatic
        @get:JvmName("getInstance")
        val instance: SwissPassMobileClient
            get() = client

        /**
         * Creates the client for the environment of the login client, which must be initialized
         * first.
         */
        @JvmStatic
        fun init(): SwissPassMobileClient {
            val login = SwissPassLoginClient.getInstance()
            client = SwissPassMobileClient(SpcClient.appContext, SwissPassMobileSettings(login.getEnvironment()), login)
            return client
        }
    }

    init {
        // Work launched in this scope is cancelled when that owner is destroyed, and its listener
        // is then never called.
        lifecycleScope = DrawableResources.lifecycleOwner(context).lifecycleScope
        val prefs = context.getSharedPreferences("swiss-pass-settings-prefs", 0)
        // Written with apply, so the JSON reaches disk asynchronously.
        prefs.edit().putString("swiss-pass-mobile-settings-json", Gson().toJson(settings)).apply()
        SwissPassMobileManager.initialize(context, settings, swissPassLogin)
    }

    @CallbackApi
    fun requestSwissPassMobileAccountStatus(listener: ResultCallback<DefaultClientError>) {
        lifecycleScope.launch(Dispatchers.IO) {
            listener.onResult(requestSwissPassMobileAccountStatus())
        } }

    @CallbackApi
    fun requestSwissPassMobileActivation(listener: ResultListener) {
        lifecycleScope.launch(Dispatchers.IO) {
            listener.onResult(requestSwissPassMobileActivation())
        } }

    @CallbackApi
    fun requestSwissPassMobileDeactivation(listener: ResultListener) {
        lifecycleScope.launch(Dispatchers.IO) {
            listener.onResult(requestSwissPassMobileDeactivation())
        } }

    suspend fun requestSwissPassMobileAccountStatus(): DefaultClientError = SwissPassMobileManager.checkAccountStatus()

    suspend fun requestSwissPassMobileActivation(): AuthOutcome = SwissPassMobileManager.activate()

    suspend fun requestSwissPassMobileDeactivation(): AuthOutcome = SwissPassMobileManager.deactivate()

    /**
     * Reports activation state from the separate holder, not from this client's manager.
     */
    fun isSwissPassMobileAvailable(): Boolean {
        return SwissPassMobileClient2.instance.isActivated()
    }
}
