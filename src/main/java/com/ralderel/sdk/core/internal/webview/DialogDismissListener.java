package com.ralderel.sdk.core.internal.webview;

import android.content.DialogInterface;

import fileupload.MultipartFileStateHandler;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.cancel();

        // Unless MultipartFileStateHandler is initialized, the pending chooser callback gets null
        // and is cleared. The WebView waits for one answer per chooser, so it must not be left
        // without one.
        if (!MultipartFileStateHandler.initialized) {
            if (MultipartFileStateHandler.filePathCallback != null) {
                MultipartFileStateHandler.filePathCallback.onReceiveValue(null);
            }

            MultipartFileStateHandler.filePathCallback = null;
        }
    }
}
