/*
 * Bridges activity-result launchers into coroutines so callers can suspend until a launched screen
 * returns. When its owner is created, the singleton registers four launchers on the binding's
 * registry. Each launcher's callback completes the matching CompletableDeferred field. A caller
 * such as showAgbDialog stores a fresh deferred, launches, then awaits it. The binding must be set
 * before onCreate, and onDestroy detaches the observer and clears the binding.
 */
package ch.sbb.swisspass

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import android.net.Uri
import ch.sbb.spc.ActivityResultObserver
import kotlinx.coroutines.CompletableDeferred
import org.slf4j.LoggerFactory

object AgbManager : DefaultLifecycleObserver {
    private val logger = LoggerFactory.getLogger(AgbManager::class.java)
    var binding: FingerprintViewBinding? = null

    /**
     * Each deferred is completed only by its matching launcher callback in onCreate.
     */
    var agbJob: CompletableDeferred<Boolean>? = null
    var customTabJob: CompletableDeferred<ActivityResultObserver.CustomTabResult>? = null
    var reauthJob: CompletableDeferred<ReauthResponse?>? = null
    var browserJob: CompletableDeferred<AuthOutcome>? = null


    val instance: AgbManager
        get() = this

    val launcherRegistry: FingerprintViewBinding?
        get() = binding

    /**
     * Shows the terms at url and suspends until the user accepts or declines them.
     */
    suspend fun showAgbDialog(url: String): Boolean {
        // A new deferred is stored before launching so the callback completes this call's
        // deferred, not an earlier finished one.
        agbJob = CompletableDeferred()
        binding!!.agbLauncher.launch(url)
        return agbJob!!.await()
    }

    fun showInBrowser(uri: Uri, packageName: String) {
        logger.info("show in default browser")
        // Safe calls make this do nothing when binding or its launcher is null, and no result is
        // awaited here.
        binding?.browserLauncher?.launch(ShowInDefaultBrowserArgs(uri, packageName))
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Without a registry, nothing is registered and the launchers keep their previous values.
        val registry = binding?.registryRef?.get() ?: return

        binding?.agbLauncher = registry.register(
            "agb_activity",
            owner,
            AgbContract()
        ) { result ->
            result?.let {
                // A null result is dropped, so any awaiting caller keeps waiting.
                agbJob?.complete(result)
            }
        }

        binding?.customTabLauncher = registry.register(
            "custom_tab_activity",
            owner,
            CustomTabContract()
        ) { result ->
            result?.let {
                customTabJob?.complete(result)
            }
        }

        binding?.reauthLauncher = registry.register(
            "reauth_activity",
            owner,
            ReauthContract()
        ) { result ->
            result?.let {
                reauthJob?.complete(result)
            }
        }

        binding?.browserLauncher = registry.register(
            "default_browser",
            owner,
            BrowserContract()
        ) { result ->
            result?.let {
                browserJob?.complete(result)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        binding?.lifecycleRef?.get()?.removeObserver(this)
        // After this, showInBrowser does nothing until a new binding is set.
        binding = null
    }

}
