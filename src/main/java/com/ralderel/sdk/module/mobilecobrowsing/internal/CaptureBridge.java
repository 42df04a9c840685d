/*
 * Exposes four JavaScript-callable methods that start, resume, pause and stop screen capture for a
 * CapturingModule session. captureScreen subscribes the session to activity changes on the main
 * thread, takes one keep-screen-on lock in KeepScreenOnController, and moves the session's
 * ScreenshotCapturer from state 1 to state 2. stopCapturing stops the capturer, disposes that
 * subscription and releases one lock. The session's disposed flag, the capturer's captureState and
 * the controller's static lock count are shared state, so each start is expected to be matched by
 * one stop. Each method ends by handing its string argument back to the session.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.JavascriptInterface;

import ch.mnc.zvv.oneapp.business.timetable.TimetableCallback2;
import com.ralderel.sdk.core.internal.utils.ApplicationStateProvider;
import com.ralderel.sdk.core.internal.utils.GlobalState;
import com.ralderel.sdk.core.internal.utils.KeepScreenOnController;
import com.ralderel.sdk.core.internal.utils.KeepScreenOnTask;
import com.ralderel.sdk.core.internal.utils.SdkLogger;
import com.ralderel.sdk.core.internal.utils.SdkUtilsKt;

import app.screenshot.ScreenshotCapturer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class CaptureBridge {
    public final CapturingModule session;
    /**
     * Built once with this bridge and passed to every CoBrowsingIndicatorController that
     * captureScreen creates.
     */
    public final TimetableCallback2 refresher;

    public CaptureBridge(CapturingModule session) {
        this.session = session;
        this.refresher = new TimetableCallback2(this, 9);
    }

    @JavascriptInterface
    @SuppressLint("StaticFieldLeak")
    public void captureScreen(String str) {
        CapturingModule capturingModule = this.session;
        // Setup runs only while disposed is false. It is set true below and cleared by
        // stopCapturing, so a repeated captureScreen skips straight to the capture step.
        if (!capturingModule.disposed) {
            // A new indicator controller replaces any earlier one each time setup runs.
            capturingModule.overlayHolder = new CoBrowsingIndicatorController(capturingModule.featureFlags, capturingModule.settings, this.refresher, capturingModule.sharedObservable);
            Observable activities = GlobalState.applicationStateProvider.getActivitySubject().observeOn(AndroidSchedulers.mainThread());
            DeferredRunnable deferred = new DeferredRunnable(capturingModule, 0);
            CoBrowsingActivityListener listener = new CoBrowsingActivityListener(this);
            CobrowsingCallback onError = new CobrowsingCallback(3);
            // Disposing the subscription runs the deferred cleanup.
            capturingModule.cobrowseObserver = activities.doOnDispose(deferred).subscribe(listener, onError);
            this.session.disposed = true;
            KeepScreenOnController instance = KeepScreenOnController.getInstance();
            ApplicationStateProvider applicationStateProvider = GlobalState.applicationStateProvider;
            // The lock count is read and changed under the controller's monitor, the same monitor
            // stopCapturing uses.
            synchronized (instance) {
                Activity activity = applicationStateProvider.getCurrentActivity();
                // Each call adds one lock even when no activity is current, and stopCapturing
                // removes one.
                KeepScreenOnController.mode++;
                if (activity != null) {
                    // keepScreenOn records the window's setting before any lock changes it.
                    boolean keepScreenOn = (activity.getWindow().getAttributes().flags & 128) != 0;
                    // The first lock registers the listener and remembers the activity's own setting.
                    if (KeepScreenOnController.mode == 1) {
                        applicationStateProvider.addActivityListener(instance);
                        KeepScreenOnController.keepScreenOnApplied = keepScreenOn;
                    }
                    // The task is posted to the decor view so that it runs on that view's UI
                    // thread. It is posted only when the window lacks the flag.
                    if (!keepScreenOn) {
                        activity.getWindow().getDecorView().post(new KeepScreenOnTask(activity, 0));
                    }
                }
            }
        }
        // This runs whether or not setup ran above. The capturer starts only from state 1, so a
        // second call leaves a running capture alone.
        ScreenshotCapturer screenshotCapturer = this.session.webCache;
        synchronized (screenshotCapturer) {
            if (screenshotCapturer.captureState == 1) {
                screenshotCapturer.imageSize = SdkUtilsKt.getScreenSize(screenshotCapturer.context);
                // A target size that is already set is kept. Otherwise the screen size just
                // measured becomes the target.
                if (screenshotCapturer.targetSize == null) {
                    screenshotCapturer.targetSize = screenshotCapturer.imageSize;
                }
                screenshotCapturer.captureState = 2;
                screenshotCapturer.start();
            }
        }
        // The argument is forwarded only after capture has been started.
        this.session.touchSubject.onNext(str);
    }

    @JavascriptInterface
    public void continueCapturing(String str) {
        CapturingModule capturingModule = this.session;
        ScreenshotCapturer screenshotCapturer = capturingModule.webCache;
        synchronized (screenshotCapturer) {
            // Only a capturer in state 3 restarts. In any other state the call just responds.
            if (screenshotCapturer.captureState == 3) {
                screenshotCapturer.captureState = 2;
                screenshotCapturer.start();
            }
        }
        capturingModule.respond(str);
    }

    @JavascriptInterface
    public void pauseCapturing(String str) {
        CapturingModule capturingModule = this.session;
        capturingModule.webCache.pause();
        capturingModule.respond(str);
    }

    @JavascriptInterface
    public void stopCapturing(String str) {
        this.session.webCache.stop();
        CapturingModule capturingModule = this.session;
        // Clearing the flag lets the next captureScreen run its setup again.
        capturingModule.disposed = false;
        Disposable observer = capturingModule.cobrowseObserver;
        // getClass throws NullPointerException if captureScreen never created a subscription, so
        // dispose is never reached in that case.
        observer.getClass();
        // Disposing also runs the deferred cleanup attached in captureScreen.
        observer.dispose();
        KeepScreenOnController instance = KeepScreenOnController.getInstance();
        ApplicationStateProvider applicationStateProvider = GlobalState.applicationStateProvider;
        synchronized (instance) {
            Activity activity = applicationStateProvider.getCurrentActivity();
            // A stop without a matching start only logs, so the count never goes below zero.
            if (KeepScreenOnController.mode == 0) {
                SdkLogger.logWarning("x", "lockcount is already 0, but has been requested new lock removal");
            } else {
                int i = KeepScreenOnController.mode - 1;
                KeepScreenOnController.mode = i;
                // Only the last release restores the window, and only when keepScreenOnApplied
                // shows the activity lacked the flag. For example, two starts followed by one stop
                // leave the count at 1 and change nothing.
                if (i == 0) {
                    if (!(activity == null || KeepScreenOnController.keepScreenOnApplied)) {
                        activity.getWindow().getDecorView().post(new KeepScreenOnTask(activity, 1));
                    }
                    applicationStateProvider.removeActivityListener(instance);
                }
            }
        }
        capturingModule.respond(str);
    }
}
