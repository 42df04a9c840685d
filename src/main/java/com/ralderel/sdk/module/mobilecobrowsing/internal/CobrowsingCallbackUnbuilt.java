package com.ralderel.sdk.module.mobilecobrowsing.internal;

import android.app.Activity;

import androidx.compose.animation.core.k_2;
import com.ralderel.sdk.core.internal.camera.CameraActivity;
import com.ralderel.sdk.core.internal.utils.GlobalState;
import com.ralderel.sdk.core.internal.utils.SdkLogger;
import com.ralderel.sdk.core.internal.webview.CicoPaymentViewModel;
import com.ralderel.sdk.core.internal.webview.CicoRequirementsSaveContinuation;
import callbacks.SuccessCallback;
import client.SdkClient;
import info.InfoComposables;
import screens.CicoScreenContent;
import sessions.SessionStatus;

import java.util.Optional;

// The kinds of CobrowsingCallback that no caller builds, moved here unchanged (left out of the build).
final class CobrowsingCallbackUnbuilt {
    static final class CobrowsingCallback implements SuccessCallback {
    public final int mode;

    /**
     * The argument is ignored; this constructor always produces mode 19.
     */
    public CobrowsingCallback(InfoComposables infoComposables) {
        mode = 19;
    }

    public void accept(Object obj) {
        switch (mode) {
            case 19:
                ((CameraActivity) ((CicoScreenContent) obj)).getClass();
                return;
            default:
                SdkLogger.logError(SdkClient.TAG, "tried to force deInit, error ocurred");
                return;
        }
    }

    public Object apply(Object obj) {
        switch (mode) {
            case 24:
                return GlobalState.stateHolder.value;
            default:
                // The cast throws ClassCastException unless the activity implements
                // CicoScreenContent. Pair this with the default test branch, which checks exactly
                // that.
                return (CicoScreenContent) CicoScreenContent.class.cast((Activity) obj);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        String str = SdkClient.TAG;
    }

    public boolean test(Object obj) {
        boolean z = false;
        switch (mode) {
            case 20:
                return k_2.a(((SessionStatus) obj).code, 3);
            case 22:
                return ((CicoRequirementsSaveContinuation) obj) instanceof CicoPaymentViewModel;
            case 23:
                // Mode 23 ignores its argument and checks only whether the global state holder has
                // a value.
                return Optional.ofNullable(GlobalState.stateHolder.value).isPresent();
            case 25:
                // Mode 25 passes every status code except 2.
                return ((SessionStatus) obj).code != 2 ? true : z;
            default:
                return CicoScreenContent.class.isInstance((Activity) obj);
        }
    }
    }
}
