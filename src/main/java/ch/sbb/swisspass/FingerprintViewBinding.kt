package ch.sbb.swisspass

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference

/**
 * The result registry and lifecycle of the current activity, with the launchers registered on them.
 */
class FingerprintViewBinding(
    val registryRef: WeakReference<ActivityResultRegistry>,
    val lifecycleRef: WeakReference<Lifecycle>,
) {
    lateinit var agbLauncher: ActivityResultLauncher<String>
    lateinit var customTabLauncher: ActivityResultLauncher<CustomTabArgs>
    lateinit var reauthLauncher: ActivityResultLauncher<ReauthArgs>
    lateinit var browserLauncher: ActivityResultLauncher<ShowInDefaultBrowserArgs>
}
