/*
 * Holds the Application, a CompositeDisposable for collecting Rx subscriptions, and a mutable
 * webViewComponent slot that stays null until something assigns it.
 */
package com.ralderel.sdk.core.internal.utils;

import android.app.Application;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class SdkComponents {
    public static final int VERSION_CODE = 0;
    public final Application application;
    public com.ralderel.sdk.core.internal.webview.DownloadIdRegistry webViewComponent;
    public final CompositeDisposable helper;

    public SdkComponents(Application application) {
        this.application = application;
        this.helper = new CompositeDisposable();
    }
}
