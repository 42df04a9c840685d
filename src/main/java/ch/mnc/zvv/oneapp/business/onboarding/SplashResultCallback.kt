/*
 * Receives activity results for the splash screen, by kind. Kind 0 reruns deepLinkRoute in the
 * activity's lifecycle scope; any other kind expects a chosen Stop and either starts a local
 * purchase flow towards it or, when there is no stop, finishes the activity.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.startPurchaseFlow
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.launch

class SplashResultCallback(val activity: SplashActivity, val kind: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val activityResult = result as ActivityResult
                activity.lifecycleScope.launch {
                    activity.deepLinkRoute()
                }
            }
            else -> {
                // A non-null result of another type throws ClassCastException; null is accepted by
                // the nullable cast.
                val stop = result as Stop?
                if (stop != null) {
                    activity.handled = false
                    activity.startPurchaseFlow(NovaOrderParams(ProductType.ZVV_ANY_LOCAL, stop), SaleFunnel.DeepLinking, destination = stop)
                } else {
                    activity.finish()
                }
            }
        }
    }
}
