package com.ralderel.sdk.core.internal.webview;

import android.content.DialogInterface;

import app.util3.AppUtils;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.cancel();

        // Unless AppUtils is initialized, the pending chooser callback gets null
        // and is cleared. The WebView waits for one answer per chooser, so it must not be left
        // without one.
        if (!AppUtils.isInitialized) {
            if (AppUtils.filePathCallback != null) {
                AppUtils.filePathCallback.onReceiveValue(null);
            }

            AppUtils.filePathCallback = null;
        }
    }
}
