package app.webbridge;

import android.app.Application;

import app.call.RalderelClient;
import app.dao2.PreferenceStore;
import app.errors.BridgeCallException;

import com.ralderel.sdk.core.internal.webview.ModalWebView;
import com.ralderel.sdk.core.internal.webview.WebViewController;
import com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule;

/**
 * The SDK's core module: it hands the page {@link JsBridge} under the module's name, through which
 * the page calls the core functions; the page sends it no events of its own.
 */
public final class RalderelCoreModule extends CoreModule {

    public RalderelCoreModule(RalderelClient sink, WebViewController host, Application application,
            PreferenceStore preferences, CapturingModule[] cobrowsingHandlers, String[] capabilities) {
        super(sink, host, application, preferences, cobrowsingHandlers, capabilities);
    }

    @Override
    public void register(ModalWebView webView) {
        view = webView;
        webView.addJavascriptInterface(new JsBridge(this), getName());
    }

    @Override
    public void reset() {
        // The core module holds no page state of its own.
    }

    @Override
    public void handleMessage(Object handExtras, String callbackName) throws BridgeCallException {
        throw new BridgeCallException("Unknown event RalderelCoreModule." + callbackName);
    }
}
