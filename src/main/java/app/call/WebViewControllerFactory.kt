package app.call

import android.app.Application
import app.ralderel.overlay.FloatingUiContainer
import app.webbridge.RalderelCoreModule
import client.ChatConfiguration
import com.ralderel.sdk.core.internal.utils.ActivityStateHolder
import com.ralderel.sdk.core.internal.webview.WebViewController
import com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule
import com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingState
import io.sentry.s4_2
import module.SdkModule
import modules.UnbluModules
import status.ModuleStatus
import java.util.function.Supplier

/** Builds the chat client's web view controller on the "/app" API path, with the client's floating UI. */
class WebViewControllerFactory {
    fun create(
        client: RalderelClient,
        application: Application,
        configuration: ChatConfiguration?,
        environment: s4_2,
        modules: List<SdkModule>,
    ): WebViewController {
        val floatingUi = client.floatingUiContainer ?: FloatingUiContainer(application).also { client.floatingUiContainer = it }
        val ralderelModules = UnbluModules(
            floatingUi,
            UnbluModules.ModuleSlot(),
            UnbluModules.CobrowsingSlot(),
            UnbluModules.StatusSlot(ModuleStatus()),
        )
        val controller = WebViewController(
            0, ralderelModules, application, environment,
            configuration ?: throw IllegalStateException("Cannot initialize api as configure was not yet called!"),
            ActivityStateHolder(),
        )
        // Each registered co-browsing module gets its capturing module on this controller, which it then hands out.
        val capturingModules = modules.filterIsInstance<CobrowsingState>().map { module ->
            @Suppress("UNCHECKED_CAST")
            CapturingModule(client, controller, application, module.ids as HashSet<Int>, HashSet(module.entries.values as Collection<da.PrivateArea>), module.events)
                .also { capturing -> module.pending = Supplier { capturing } }
        }
        // The core module registers itself with the controller; the page calls the core functions through it.
        RalderelCoreModule(client, controller, application, client.sdkConfig, capturingModules.toTypedArray(), arrayOf())
        return controller
    }
}
