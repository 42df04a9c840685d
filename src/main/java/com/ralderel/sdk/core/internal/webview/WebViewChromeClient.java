/*
 * Handles the WebView's browser-side callbacks for the SDK. Console output is forwarded to
 * RalderelLogger according to its level. File chooser requests become a FileChooser that holds
 * this client and the WebView's callback. Before the chooser runs, the camera and media or storage
 * permissions are checked; if any is missing, they are requested together through MultiTypeHolder
 * with request code 1045, and PermissionResultHandler continues with the same FileChooser.
 * BottomSheetShowConsumer reads field c of a FileChooser as a WebViewChromeClient to reach its
 * controller's config and camera style.
 */
package com.ralderel.sdk.core.internal.webview;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Build.VERSION.SDK_INT;
import static com.ralderel.sdk.core.internal.webview.LogTags.CONSOLE_TAG;

import android.net.Uri;
import android.os.Build.VERSION_CODES;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.ralderel.sdk.core.internal.ui.utils.MultiTypeHolder;
import com.ralderel.sdk.core.internal.utils.RalderelLogger;

import io.sentry.internal.debugmeta.FileChooser;
import logging.LogLevel;

import java.util.Arrays;
import java.util.Locale;

public final class WebViewChromeClient extends WebChromeClient {

    public final WebViewController controller;

    public WebViewChromeClient(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        var messageWithLocation = String.format(Locale.ENGLISH, "%s @ %d: %s", consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());

        switch (consoleMessage.messageLevel()) {
            case ERROR:
                RalderelLogger.logError(CONSOLE_TAG, messageWithLocation);
                break;
            case LOG:
            case TIP:
                RalderelLogger.log(LogLevel.INFO, CONSOLE_TAG, messageWithLocation);
                break;
            // DEBUG and any level not listed are dropped. WARNING is the last case, so it needs no
            // break.
            case DEBUG:
            default:
                break;
            case WARNING:
                RalderelLogger.logWarning(CONSOLE_TAG, messageWithLocation);
        }

        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {

        Arrays.toString(request.getResources());
    }

    @Override
    public boolean onShowFileChooser(
            final WebView addressbar,
            ValueCallback<Uri[]> valueCallback,
            FileChooserParams fileChooserParams) {

        // Returning false tells the WebView no chooser is shown, so valueCallback is not used.
        // Every path that returns true hands the callback to FileChooser.
        var activity = controller.activity;
        // Without an activity there is nothing to check permissions against or to show a chooser
        // on.
        if (activity == null) {
            return false;
        }

        // One FileChooser is made per call. Its q receives both config flags, either directly or
        // after the permission result arrives.
        FileChooser satePersitHandler = new FileChooser(this, valueCallback);
        var config = controller.config;

        // No permission requested
        if (!config.cameraAllowed && !config.storageAllowed) {
            satePersitHandler.q(config.cameraAllowed, config.storageAllowed);
            return true;
        }

        // The camera permission is checked on every API level, even when the config allows only
        // storage.
        var isCameraAlreadyGranted = ContextCompat.checkSelfPermission(
                activity,
                "android.permission.CAMERA"
        ) == PERMISSION_GRANTED;

        if (SDK_INT >= VERSION_CODES.TIRAMISU) {
            var isImageReadingAlreadyDenied = ContextCompat.checkSelfPermission(
                    activity,
                    "android.permission.READ_MEDIA_IMAGES"
            ) == PERMISSION_DENIED;

            var isVideoReadingAlreadyDenied = ContextCompat.checkSelfPermission(
                    activity,
                    "android.permission.READ_MEDIA_VIDEO"
            ) == PERMISSION_DENIED;

            // On API 33 and above, a missing camera grant or a denied image or video read triggers
            // the request, even when the config allows only one of camera or storage. For example,
            // camera granted but READ_MEDIA_VIDEO denied still asks for every listed permission.
            if (!isCameraAlreadyGranted || isImageReadingAlreadyDenied || isVideoReadingAlreadyDenied) {
                String[] permissions;
                // API 34 and above also ask for READ_MEDIA_VISUAL_USER_SELECTED, the partial photo
                // access permission.
                if (SDK_INT >= VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    permissions = new String[]{
                            "android.permission.CAMERA",
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_VIDEO",
                            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                    };
                } else {
                    permissions = new String[]{
                            "android.permission.CAMERA",
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_VIDEO"
                    };
                }
                MultiTypeHolder.getInstance().requestPermissions(
                        activity,
                        permissions,
                        1045,
                        new PermissionResultHandler(satePersitHandler, 0)
                );
                return true;
            } else {
                satePersitHandler.q(config.cameraAllowed, config.storageAllowed);
                return true;
            }
        } else {
            // Below API 33 the external storage read and write permissions take the place of the
            // media ones, and the result handler is built with 1 instead of 0.
            var isWritingAlreadyDenied = ContextCompat.checkSelfPermission(
                    activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == PERMISSION_DENIED;

            var isReadingAlreadyDenied = ContextCompat.checkSelfPermission(
                    activity,
                    "android.permission.READ_EXTERNAL_STORAGE"
            ) == PERMISSION_DENIED;

            if (!isCameraAlreadyGranted || isWritingAlreadyDenied || isReadingAlreadyDenied) {
                MultiTypeHolder.getInstance().requestPermissions(
                        activity,
                        new String[]{
                                "android.permission.CAMERA",
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                        },
                        1045,
                        new PermissionResultHandler(satePersitHandler, 1)
                );
                return true;
            } else {
                satePersitHandler.q(config.cameraAllowed, config.storageAllowed);
                return true;
            }
        }
    }
}
