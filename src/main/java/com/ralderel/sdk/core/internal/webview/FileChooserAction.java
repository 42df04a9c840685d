package com.ralderel.sdk.core.internal.webview;

import android.content.Intent;
import android.webkit.ValueCallback;

import androidx.transition.DispatchingCallback;

import com.ralderel.sdk.core.internal.camera.ShareBottomSheet;
import com.ralderel.sdk.core.internal.ui.utils.ActivityResultObservers;

import io.sentry.internal.debugmeta.FileChooser;

/**
 * Takes the intent of the share sheet's chosen option: starts it for a result through
 * ActivityResultLauncherActivity, then closes the sheet.
 */
public final class FileChooserAction implements ValueCallback<Intent> {
    public final FileChooser chooser;
    public final int kind;

    public FileChooserAction(FileChooser chooser, int kind) {
        this.chooser = chooser;
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(Intent intent) {
        var controller = ((WebViewChromeClient) chooser.c).controller;
        new DispatchingCallback(ActivityResultObservers.getInstance(), new DebugMetaHolder(chooser), intent, 0).accept(controller.activity);
        ((ShareBottomSheet) chooser.b).dismiss();
    }
}
