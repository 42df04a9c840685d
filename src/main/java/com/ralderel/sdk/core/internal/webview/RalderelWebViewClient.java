/*
 * Acts as the WebViewClient for the controller's WebView. It decides which URLs may load or be
 * served, answers allowed https requests from packaged assets or resources, and turns page load
 * failures into published error events. It keeps no load state of its own but reads and writes the
 * controller's: mode is set to 1 when a page starts and to 3 when an error is reported, and
 * onPageFinished skips the timeout script once mode is 3. Errors from both onReceivedError
 * overloads and from onReceivedHttpError go through reportError, the request-based callbacks only
 * for the main frame. URLs outside controller.allowedUrlPatterns get a 403 response when
 * intercepted and are kept out of the WebView when navigated to.
 */
package com.ralderel.sdk.core.internal.webview;

import static com.ralderel.sdk.core.internal.webview.DeviceResponseKey.DEVICE_RESPONSE;
import static com.ralderel.sdk.core.internal.webview.DeviceResponseKey.DEVICE_RESPONSE_EXCEPTION;
import static com.ralderel.sdk.core.internal.webview.LogTags.WEB_VIEW_TAG;
import static com.ralderel.sdk.core.internal.webview.WebViewController.publishEvent;
import static app.error.ApiErrorCode.AUTHENTICATION;
import static app.error.ApiErrorCode.AUTHORIZATION;
import static app.error.ApiErrorCode.INTERNAL;
import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.m_2;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.animation.core.k_2;
import androidx.compose.animation.core.q2_2;

import assetloader.AssetPathHandler;
import assetloader.PathHandlerEntry;
import assets.AssetsLoader;
import ch.mnc.zvv.oneapp.extensions.DialogDismissListener;
import com.ralderel.sdk.core.internal.utils.RalderelLogger;
import android.util.Log;
import logging.LogLevel;
import state.ControllerState;
import androidx.core.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class RalderelWebViewClient extends WebViewClient {

    public final WebViewController controller;
    /**
     * Holds the path handler entries built in the constructor; shouldInterceptRequest walks its
     * field a to find the handler for a request.
     */
    public final q2_2 assetLoader;

    public RalderelWebViewClient(WebViewController controller) {
        this.controller = controller;
        // Two handlers are registered on the same activity: kind 0 for paths under /assets/ and
        // kind 1 for paths under /res/. The kind later picks the branch in shouldInterceptRequest,
        // where 0 opens files through the AssetManager and any other kind goes through the
        // handler's assetsLoader.
        final ArrayList<Pair<String, AssetPathHandler>> handlers = new ArrayList<>();
        handlers.add(new Pair<String, AssetPathHandler>(
                "/assets/",
                new AssetPathHandler(controller.activity, 0)));
        handlers.add(new Pair<String, AssetPathHandler>(
                "/res/",
                new AssetPathHandler(controller.activity, 1)));
        final ArrayList<PathHandlerEntry> handlerEntries = new ArrayList<>();
        for (final var handler : handlers) {
            handlerEntries.add(new PathHandlerEntry(handler.first, handler.second));
        }
        assetLoader = new q2_2(handlerEntries);
    }

    /**
     * Function to be injected into the WebView post page load. This scripts waits 30s for the
     * Ralderel page to "react" and replace the timeout function with their own, valid function.
     * If their function is not present after the timeout, the timeout function considers that
     * the page has failed to load and sends a SERVER_UNREACHABLE error event.
     *
     * @param view The WebView
     */
    public static void injectTimeoutFallback(WebView view) {
        // The callback fires only if the page has not defined ralderelDeviceResponse within 30000 ms.
        // It first installs no-op callbacks so later native calls into them do not fail, then
        // reports SERVER_UNREACHABLE with id -1.
        String script = "javascript:" +
                "setTimeout(function() {" +
                    "if(window['ralderelDeviceResponse'] == null) {" +
                        "window['ralderelDeviceResponse'] = {" +
                            "'" + DEVICE_RESPONSE.getKey() + "': function(){console.debug('Only dummy callback called. Arguments:', arguments)}," +
                            "'" + DEVICE_RESPONSE_EXCEPTION.getKey() + "': function(){console.debug('Only dummy exception callback called. Arguments:', arguments)}," +
                            "'callWithResponse': function(){console.debug('Only dummy callWithResponse callback called. Arguments:', arguments)}," +
                            "'emitEvent': function(){console.debug('Only dummy emitEvent callback called. Arguments:', arguments)}" +
                        "};" +
                        "RalderelCoreModule.sendEvent('-1'," +
                            "'{" +
                                "\"module\":\"UnbluCoreModule\"," +
                                "\"name\":\"Error\"," +
                                "\"data\":[\"SERVER_UNREACHABLE\",\"Could not load server page!\"]" +
                            "}'" +
                        ");" +
                    "}" +
                "}, 30000);";

        // A null view is skipped, so the call does nothing when the controller has no WebView yet.
        if (view != null) {
            view.loadUrl(script);
        }
    }

    /**
     * errorCode is a WebViewClient ERROR_ constant when isHttpError is false and an HTTP status
     * code when it is true, so only non-HTTP errors can be negative.
     */
    public void reportError(String description, String failingUrl, int errorCode, boolean isHttpError) {
        // Connection errors (negative codes) on download or export URLs are ignored.
        boolean ignore = isInternalUrl(failingUrl) && errorCode < 0;
        // For example, a download URL failing with -2 is dropped without a log line. The same URL
        // answering with HTTP 404 is still reported, because status codes are positive.
        if (ignore) {
            return;
        }

        if (isHttpError) {
            RalderelLogger.logError(WEB_VIEW_TAG, "Received http error in webView.");
        } else {
            RalderelLogger.logError(WEB_VIEW_TAG, "Received error in webView.");
        }

        // Mode 3 is set before any event is published, including in the auth cases that return
        // early. A later onPageFinished for this load therefore does not inject the timeout
        // fallback.
        controller.setMode(3);

        /**
         * Authentication and authorization failures are published with their own error type.
         *
         * ErrorCode -4 is ERROR_AUTHENTICATION.
         */
        if (!isHttpError && errorCode == ERROR_AUTHENTICATION) {
            publishEvent(
                    AUTHENTICATION,
                    "Ralderel SDK could not connect to the Ralderel collaboration server due " +
                            "to an authentication issue " +
                            "Details: " + description + "; " +
                            "Url: " + failingUrl
            );
            return;
        } else if (isHttpError && errorCode == HTTP_FORBIDDEN) {
            var message = "Ralderel SDK could not connect to the Ralderel collaboration server due to an authorization issue. Details: " + description + "; Url: " + failingUrl;
            publishEvent(AUTHORIZATION, message);
            return;
        } else if (isHttpError && errorCode == HTTP_UNAUTHORIZED) {
            publishEvent(
                    AUTHENTICATION,
                    "Ralderel SDK could not connect to the Ralderel collaboration server due " +
                            "to an authentication issue. " +
                            "Details: " + description + "; " +
                            "Url: " + failingUrl
            );
            return;
        }

        // Everything else falls through to one INTERNAL event. For example, an HTTP 500 produces a
        // message ending in ErrorCode: 500; HttpErrorCode: true; Url: followed by the failing URL.
        var message = "Ralderel-WebViewController; Error while loading content: " + description +
                "; ErrorCode: " + errorCode + "; HttpErrorCode: " + isHttpError +
                "; Url: " + failingUrl;

        publishEvent(INTERNAL, message);
    }

    /**
     * This method returns true if the passed url is either an export or download URL. Uses `fileDownloadPattern`
     * and `exportPattern` property to check these.
     * @param url URL to check
     * @return true if URL is either an export or download URL, false if not.
     */
    public boolean isInternalUrl(String url) {
        // matches() needs the whole URL to fit one of the two patterns; a pattern that fits only
        // part of the URL gives false.
        return controller.fileDownloadPattern.matcher(url).matches()
                || controller.exportPattern.matcher(url).matches();
    }

    public boolean isAllowedUrl(Uri url) {
        // The URL is rebuilt with an empty fragment, so patterns are tested without the page's own
        // fragment. The first matching pattern returns true, and an empty pattern list allows
        // nothing.
        var urlString = url.buildUpon().fragment("").toString();
        for (Pattern allowedUrlPattern : controller.allowedUrlPatterns) {
            if (allowedUrlPattern.matcher(urlString).matches()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        new StringBuilder(" Url: ").append(url);
        super.doUpdateVisitedHistory(view, url, isReload);
    }


    @Override
    public synchronized void onPageFinished(WebView view, String url) {
        // Once reportError has set mode 3, the error has already been published, so no
        // SERVER_UNREACHABLE timeout is added on top of it.
        if (controller.mode == 3) {
            return;
        }

        // The fallback is only injected while no URL is pending or the controller is working.
        if (controller.pendingUrl != null && controller.getState() != ControllerState.Working) {
            return;
        }

        injectTimeoutFallback(controller.webView);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // Download and export URLs return before mode or any controller flag is changed.
        if (isInternalUrl(url)) return;

        controller.setMode(1);

        // When nothing is pending, or this URL contains the pending one, a page already marked
        // loaded is reset to not loaded and a task is posted to the view.
        if (controller.pendingUrl == null || url.contains(controller.pendingUrl)) {
            if (controller.getLoaded().getValue()) {
                controller.getLoaded().setValue(false);
                view.post(new m_2(view, 24));
            }
        } else if (controller.paused) {
            controller.paused = false;
            view.evaluateJavascript("\n" +
                    "                navigator.serviceWorker.addEventListener(\"message\", (event) => {\n" +
                    "                        window.androidApp.updateServiceWorkerState(event.data.type, event.data.msg);\n" +
                    "                });\n" +
                    "            ", (android.webkit.ValueCallback) new BitmapCallback(5));
            return;
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        try {
            super.onReceivedClientCertRequest(view, request);
        } catch (Exception e) {
            new StringBuilder(": ").append(e.getMessage());
            RalderelLogger.logError(WEB_VIEW_TAG, "Error when getting CertificateChain or PrivateKey");
            super.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
        // Subresource failures, such as a missing image, only log a warning, so they never set
        // mode 3 or publish an event.
        if (request.isForMainFrame()) {
            reportError(
                    (error.getDescription() != null) ? error.getDescription().toString() : null,
                    request.getUrl().toString(),
                    error.getErrorCode(),
                    false
            );
        } else {
                RalderelLogger.logWarning(
                        WEB_VIEW_TAG,
                    "Received error on request which is ignored " +
                            "because it was not for the main frame."
                );
        }
    }

    @Override
    public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
        // This older callback carries no request object, so there is no main-frame check and every
        // call is reported.
        reportError(description, failingUrl, errorCode, false);
    }

    @Override
    public void onReceivedHttpError(final WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // The reason phrase becomes the description and the HTTP status becomes the error code.
        // The internal-URL filter in reportError needs a negative code, so it never drops these.
        if (request.isForMainFrame()) {
            reportError(
                    errorResponse.getReasonPhrase(),
                    request.getUrl().toString(),
                    errorResponse.getStatusCode(),
                    true
            );
        } else {
            RalderelLogger.logWarning(
                    WEB_VIEW_TAG,
                    "Received HTTP error on request which is ignored " +
                            "because it was not for the main frame."
            );
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // The default implementation cancels the load, so pages with certificate errors are not
        // shown; only a fixed message is logged.
        super.onReceivedSslError(webView, handler, error);
        error.getUrl();
        error.getCertificate().toString();
        RalderelLogger.logError(WEB_VIEW_TAG, "Received Ssl error on certificate");
    }
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Only requests that pass the allow list are matched against the handlers; all others get
        // the 403 response below.
        if (isAllowedUrl(request.getUrl())) {
            var url = request.getUrl();
            Iterator<?> loader = assetLoader.a.iterator();
            PathHandlerEntry entry;
            AssetPathHandler h;
            // Entries are tried in iteration order and the first match wins. h is reset each
            // round, so the loop ends only on a match or when the entries run out.
            do {
                h = null;
                if (!loader.hasNext()) {
                    // No handler matches; the WebView loads the request itself
                    return null;
                }

                entry = (PathHandlerEntry) loader.next();
                // Only https requests for the handler's authority and path prefix match
                if (!url.getScheme().equals("http")
                        && (url.getScheme().equals("http") || url.getScheme().equals("https"))
                        && url.getAuthority().equals(entry.authority) && url.getPath().startsWith(entry.prefix)) {
                    h = entry.handler;
                }
            } while (h == null);

            var fullPath = url.getPath();
            WebResourceResponse response;
            // replaceFirst treats the prefix as a regex. With a prefix of /assets/, a request for
            // /assets/www/index.html leaves the path www/index.html.
            var path = fullPath.replaceFirst(entry.prefix, "");
            switch (h.kind) {
                case 0:
                    try {
                        // A leading slash is removed because AssetManager paths are relative to
                        // the assets root; a path that is just a slash is passed on unchanged.
                        InputStream is = h.assetsLoader.context.getAssets().open(
                                (path.length() > 1 && path.charAt(0) == '/') ? path.substring(1) : path
                                , AssetManager.ACCESS_STREAMING);

                        // .svgz files are unzipped as they are read, so the WebView receives plain
                        // SVG bytes, while the MIME type is still taken from the path.
                        if (path.endsWith(".svgz"))
                            is = new GZIPInputStream(is);

                        var mimeType = AssetsLoader.getMimeType(path);
                        response = new WebResourceResponse(mimeType, null, is);
                    } catch (IOException e) {
                        Log.e("WebViewAssetLoader", "Error opening asset path: " + path, e);
                        // Returning a response instead of null keeps the WebView from loading the
                        // URL itself when the asset cannot be opened.
                        response = new WebResourceResponse(null, null, null);
                    }
                    break;

                default:
                    try {
                        // Other kinds open the path through the handler's assetsLoader. A missing
                        // resource and an I/O failure both end in the same empty response.
                        var is = h.assetsLoader.open(path);
                        var mimeType = AssetsLoader.getMimeType(path);

                        response = new WebResourceResponse(mimeType, null, is);
                    } catch (Resources.NotFoundException e) {
                        Log.e("WebViewAssetLoader", "Resource not found from the path: " + path, e);
                        response = new WebResourceResponse(null, null, null);
                    } catch (IOException e) {
                        Log.e("WebViewAssetLoader", "Error opening resource from the path: " + path, e);
                        response = new WebResourceResponse(null, null, null);
                    }
                    break;
            }

            return response;
        }
        RalderelLogger.logError(
                WebViewController.class.getSimpleName(),
                "Forbidden SDK URL; It doesn't match the internal URL pattern whitelist"
        );
        // Disallowed requests get a 403 text/plain response with no headers and no body, so the
        // WebView does not fetch them itself.
        return new WebResourceResponse(
                "text/plain",
                "UTF-8",
                HTTP_FORBIDDEN,
                "Forbidden SDK URL; It doesn't match the internal URL pattern whitelist",
                null, null
        );
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        Objects.toString(url);
        // Returning false lets the WebView load the URL itself, and returning true stops it.
        if (isAllowedUrl(url)) {
            // Not a redirect, the WebView is ready and the URL differs from the one shown
            if (!request.isRedirect() && controller.mode == 2 && !controller.webView.getUrl().equals(url.toString())) {
                // Download and export links load only while controller.ready is true; otherwise
                // they are blocked with a warning. Other allowed URLs on this path end in false.
                if (isInternalUrl(url.toString())) {
                    if (controller.ready) {
                        return false;
                    }
                    RalderelLogger.logWarning(WEB_VIEW_TAG, "File download is disabled. Ignoring download. ");
                    return true;
                }
            } else {
                // Redirects, loads while mode is not 2, and requests for the URL already shown all
                // end in false, so the WebView loads them.
                var closeIntentUrl = request.getUrl();
                if (request.isRedirect()) {
                    request.getUrl();
                    return false;
                } else if (controller.mode != 2) {
                    return false;
                } else if (controller.webView.getUrl().equals(closeIntentUrl.toString())) {
                    // The requested URL is already shown
                }
            }
            return false;
        } else {
            /**
             * Urls which are not inside the allowed URL patterns are handled by the external
             * link handler.
             */
            if (k_2.a(1, 1)) {
                // Every branch below returns true, so a disallowed URL never loads in the WebView.
                // Here it is offered to another app, and a missing activity or app only skips that
                // step.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, url);
                Activity activity = controller.activity;
                if (activity != null) {
                    try {
                        activity.startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        RalderelLogger.logError(WEB_VIEW_TAG, "No application found to open the link.");
                    }
                }
                return true;
            }
            else if (k_2.a(1, 2)) {
                RalderelLogger.log(LogLevel.INFO, WEB_VIEW_TAG, "Link not opened in the browser because external link handler did not allow it. Displaying alert...");
                // The alert shows controller.linkBlockedTitle and linkBlockedMessage, with
                // controller.okButtonText as its only button.
                showAlert(
                        controller.activity,
                        controller.linkBlockedTitle,
                        controller.linkBlockedMessage,
                        controller.okButtonText
                );
                return true;
            } else {
                RalderelLogger.log(LogLevel.INFO, WEB_VIEW_TAG, "Link not opened in the browser because external link handler did not allow it.");
                return true;
            }
        }
    }

    private final void showAlert(Activity activity, String title, String message, String positiveText) {
        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        b.setTitle(title);
        b.setMessage(message);
        // The button's listener is the imported DialogDismissListener built with argument 1, not
        // the class of that name in this package.
        b.setPositiveButton(positiveText, new DialogDismissListener(1));
        b.show();
    }
}
