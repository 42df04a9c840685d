package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import ch.mnc.zvv.oneapp.business.profile.SettingsLauncher
import ch.sbb.swisspass.SwissPassLoginClient
import ch.sbb.swisspass.SwissPassMobileClient
import org.koin.core.module.Module
import org.koin.dsl.bind
import timber.log.Timber

/**
 * kind selects the action: 0 clickable modifier, 1 open URL, 2 open settings, 3 register context,
 * anything else registers SwissPass clients. argument must have the type each kind casts to.
 */
class CicoSetupLambda(val context: Context, val kind: Int) : (Any?) -> Any? {

    /**
     * Returns Unit for every kind except 0, which returns the clickable Modifier.
     */
    override fun invoke(argument: Any?): Any {
        when(kind) {
            // makes the modifier clickable
            0 -> {
                return (argument as Modifier).clickable(role = Role.Button) {
                    SettingsLauncher.start(context)
                }
            }
            // opens the given url
            1 -> {
                val url = argument as String
                // A URL that no activity can handle is logged instead of crashing.
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    Timber.e("Incorrect url $url")
                }
            }
            2 -> {
                // The cast only checks that argument is an Int; its value is unused.
                argument as Int
                SettingsLauncher.start(context)
            }
            // registers the context as singleton
            3 -> {
                val module = argument as Module
                if (context is Application) {
                    // An Application is registered under both Application and Context, so either
                    // type can be injected.
                    module.single<Application> { context } bind Context::class
                } else {
                    module.single<Context> { context }
                }
            }
            // registers the SwissPass clients as singletons
            else -> {
                val module = argument as Module
                module.single<ch.sbb.swisspass.SpcClient> { ch.sbb.swisspass.SpcClient(context) }
                // The clients are the ones that init created (ServiceDefinitions), resolved when first
                // asked for: App loads this module first, so the init definitions take the two types.
                module.single<SwissPassLoginClient> { SwissPassLoginClient.getInstance() }
                module.single<SwissPassMobileClient> { SwissPassMobileClient.instance }
            }
        }
        return Unit
    }
}
