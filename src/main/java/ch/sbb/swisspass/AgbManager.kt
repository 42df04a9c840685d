package ch.sbb.swisspass

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import notification.model.FingerprintViewBinding
import org.slf4j.LoggerFactory

object AgbManager : DefaultLifecycleObserver {
    private val logger = LoggerFactory.getLogger(AgbManager::class.java)
    var binding: FingerprintViewBinding? = null

    /**
     * Each is completed by the result of its matching launcher; a null job drops the result, and a
     * null result leaves the job pending.
     */
    var agbJob: kotlinx.coroutines.q_2<Any?>? = null
    var customTabJob: kotlinx.coroutines.q_2<Any?>? = null
    var reauthJob: kotlinx.coroutines.q_2<Any?>? = null
    var browserJob: kotlinx.coroutines.q_2<Any?>? = null


    override fun onCreate(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Without a binding or a live registry reference, no launcher is registered.
        val registry = binding?.registryRef?.get() ?: return

        binding?.agbLauncher = registry.register(
            "agb_activity",
            owner,
            androidx.fragment.app.h1_2(4)
        ) { result ->
            result?.let {
                agbJob?.complete(result)
            }
        }

        binding?.customTabLauncher = registry.register(
            "custom_tab_activity",
            owner,
            androidx.fragment.app.h1_2(5)
        ) { result ->
            result?.let {
                customTabJob?.complete(result)
            }
        }

        binding?.reauthLauncher = registry.register(
            "reauth_activity",
            owner,
            androidx.fragment.app.h1_2(7)
        ) { result ->
            result?.let {
                reauthJob?.complete(result)
            }
        }

        binding?.browserLauncher = registry.register(
            "default_browser",
            owner,
            androidx.fragment.app.h1_2(6)
        ) { result ->
            result?.let {
                browserJob?.complete(result)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregisters before the binding is cleared, since the lifecycle is reached through it;
        // clearing stops this singleton holding the binding past the owner.
        binding?.lifecycleRef?.get()?.removeObserver(this)
        binding = null
    }

}
