/*
 * Base for named page modules. Constructing one files it in the host controller's activeModules
 * under getName(), and calls to the page go out through the host's messenger. callWithResponse
 * stores its callbacks in the controller's pending-call map under a fresh id before posting, so a
 * reply can find them.
 */
package app.webbridge;

import com.ralderel.sdk.core.internal.ui.utils.MultiTypeHolder;
import com.ralderel.sdk.core.internal.webview.ArticleItem;
import com.ralderel.sdk.core.internal.webview.DeviceResponseKey;
import com.ralderel.sdk.core.internal.webview.LogTags;
import com.ralderel.sdk.core.internal.webview.ModalWebView;
import com.ralderel.sdk.core.internal.webview.PassSaveContinuation;
import com.ralderel.sdk.core.internal.webview.WebViewController;

import app.errors.BridgeException;
import app.errors.BridgeCallException;
import app.dispatch2.ActionRunnable;
import app.call.RalderelClient;

import java.util.UUID;

import org.json.JSONArray;

import kotlin.Pair;

/**
 * Named module that registers itself with its web view controller and talks to the page through it.
 */
public abstract class BridgeHandler {
    public final WebViewController host;
    public ModalWebView view;
    public RalderelClient sink;


    public BridgeHandler(WebViewController host) {
        this.host = host;
        // This runs before any subclass constructor body, so getName() must not read subclass
        // instance fields.
        String name = this.getName();
        host.activeModules.put(name, this);
    }

    public abstract void register(ModalWebView webView);


    public abstract String getName();
    public abstract void reset();
    public void onBind(ModalWebView webView) {}
    public abstract void handleMessage(Object handExtras, String callbackName) throws BridgeCallException;


    /**
     * Unlike callWithResponse, this passes string params and leaves the id and callback
     * bookkeeping to the messenger.
     */
    public final void send(String command, String[] params,
            ArticleItem onSuccess, PassSaveContinuation onError) {

        MultiTypeHolder uiHandler = host.getMessenger();
        String actionName = getName();
        uiHandler.callWithResponse(actionName, command, params, onSuccess, onError);
    }


    /** Registers the callbacks under a fresh message id and sends a call that expects a response. */
    public final void callWithResponse(String command, Boolean[] paramsArgs,
            ArticleItem onSuccess, PassSaveContinuation onError) {

        MultiTypeHolder uiHandler = host.getMessenger();
        String actionName = getName();

        // A random UUID keys the pending callbacks, so concurrent calls do not collide.
        String messageID = UUID.randomUUID().toString();
        JSONArray paramsArray = new JSONArray();
        // Each Boolean is unboxed, so a null element throws; {true, false} becomes the string
        // [true,false].
        for (Boolean b: paramsArgs) { paramsArray.put((boolean)b); }
        String paramsJSONish = paramsArray.toString();
        String[] args = {
                messageID,
                actionName,
                command,
                paramsJSONish
                };
        // Callbacks are stored under the map's lock before postMessage, so the reply handler can
        // look them up.
        synchronized (((WebViewController) uiHandler.target).getPendingCalls()) {
            ((WebViewController) uiHandler.target).getPendingCalls().put(messageID, new Pair(onSuccess, onError));
        }
        uiHandler.postMessage(DeviceResponseKey.CALL_WITH_RESPONSE, args);
    }


    public final void reportError(String messageID, BridgeException error) { host.getMessenger().addCallback(messageID, error); }
    public final void clearKey(String messageID) {
        MultiTypeHolder uiHandler = host.getMessenger();
        String tag = LogTags.TAG;
        uiHandler.sendResponse(messageID, "", true);
    }
    /**
     * view must already be set, or the post fails after reset() has already run.
     */
    public final void refresh() { reset(); view.post(new ActionRunnable(this, 14)); }

}
