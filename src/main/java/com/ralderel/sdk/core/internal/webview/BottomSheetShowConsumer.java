/*
 * Receives an Activity through RxJava's Consumer interface and opens the share sheet on it. The
 * sheet is kept in field b of the shared FileChooser, so other code holding that FileChooser can
 * reach it. Handle visibility and camera style come from the controller of the WebViewChromeClient
 * held in field c.
 */
package com.ralderel.sdk.core.internal.webview;

import android.app.Activity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralderel.sdk.core.internal.camera.ShareBottomSheet;

import io.reactivex.rxjava3.functions.Consumer;
import io.sentry.internal.debugmeta.FileChooser;

/**
 * Builds and shows the share bottom sheet for the Activity it receives, and stores the sheet in
 * field b of the given FileChooser.
 */
public final class BottomSheetShowConsumer implements Consumer {
    public final FileChooser debugMetaHolder;
    public final boolean cancelable;
    public final boolean fullHeightControls;

    public BottomSheetShowConsumer(final FileChooser debugMetaHolder, final boolean cancelable, final boolean fullHeightControls) {
        this.debugMetaHolder = debugMetaHolder;
        this.cancelable = cancelable;
        this.fullHeightControls = fullHeightControls;
    }

    @Override
    public void accept(Object param) {
        // An argument that is not an Activity fails here with ClassCastException before anything
        // is built.
        var activity = (Activity) param;

        // The sheet is stored in b first, and every later step reads it back through b, so b must
        // still hold this sheet when show() runs.
        debugMetaHolder.b = new ShareBottomSheet(
                activity,
                ((WebViewChromeClient) debugMetaHolder.c).controller.config.hideBottomSheetHandle,
                cancelable,
                fullHeightControls,
                new FileChooserAction(debugMetaHolder, 1),
                ((WebViewChromeClient) debugMetaHolder.c).controller.cameraStyle);
        ((ShareBottomSheet) debugMetaHolder.b).setOnDismissListener(new DialogDismissListener());
        ((ShareBottomSheet) debugMetaHolder.b).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((ShareBottomSheet) debugMetaHolder.b).getBehavior().setDraggable(false);
        ((ShareBottomSheet) debugMetaHolder.b).show();
    }
}
