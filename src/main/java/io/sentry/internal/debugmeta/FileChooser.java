package io.sentry.internal.debugmeta;

import android.net.Uri;
import android.webkit.ValueCallback;

import app.util3.AppUtils;

import com.ralderel.sdk.core.internal.webview.BottomSheetShowConsumer;
import com.ralderel.sdk.core.internal.webview.WebViewChromeClient;

/**
 * The chat page's file chooser: the chrome client that opened it (c), the callback that waits for
 * the chosen files, and the share sheet it shows (b).
 */
public final class FileChooser {
    public Object b;
    public final Object c;
    public final ValueCallback<Uri[]> filePathCallback;

    public FileChooser(WebViewChromeClient chromeClient, ValueCallback<Uri[]> filePathCallback) {
        this.c = chromeClient;
        this.filePathCallback = filePathCallback;
    }

    /** Shows the share sheet, with its picture and video options as allowed. */
    public void q(boolean imageAllowed, boolean videoAllowed) {
        AppUtils.filePathCallback = filePathCallback;
        AppUtils.isInitialized = false;
        new BottomSheetShowConsumer(this, imageAllowed, videoAllowed).accept(((WebViewChromeClient) c).controller.activity);
    }
}
