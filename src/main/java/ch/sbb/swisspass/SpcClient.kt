package ch.sbb.swisspass

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference

/**
 * Entry point of the SDK for the app: it keeps the application context and, for each activity,
 * registers the launchers of the login, screen lock, terms and browser screens.
 */
class SpcClient(context: Context) {

    init {
        appContext = context.applicationContext
    }

    fun registerActivityResultRegistry(registry: ActivityResultRegistry, lifecycle: Lifecycle) {
        // The screen that registered before no longer takes the launchers with it when it ends.
        AgbManager.binding?.lifecycleRef?.get()?.removeObserver(AgbManager)
        AgbManager.binding = FingerprintViewBinding(WeakReference(registry), WeakReference(lifecycle))
        // An activity that starts again registers its launchers again: an observer that it already has gets no ON_CREATE.
        lifecycle.removeObserver(AgbManager)
        lifecycle.addObserver(AgbManager)
    }

    companion object {
        lateinit var appContext: Context
    }
}
