/*
 * Forwards touches on the current activity to the capture session while still leaving them for the
 * app to handle. It also keeps a touch view attached to the activity the user is on. onActivity
 * records each new activity and calls attachTouchView, which subscribes to resume events and hands
 * them to a callback adapter on the main thread. onTouch scales each touch into capture
 * coordinates and skips touches on the overlay's private areas, registered view ids or registered
 * views. It sends every other touch to the session as a touch event and schedules a follow-up
 * step.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.activity.m_2;
import com.ralderel.sdk.core.internal.utils.ActivityListener;
import com.ralderel.sdk.core.internal.utils.GlobalState;

import com.ralderel.sdk.module.mobilecobrowsing.internal.capture.TouchEvent;
import da.PrivateArea;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class TouchInterceptor implements View.OnTouchListener, ActivityListener {
    public Activity activity;
    /**
     * Bound to the main looper, so posted work runs on the UI thread no matter which thread calls
     * onActivity.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final OverlayPainter overlay;
    public final CapturingModule session;
    public LinearLayout touchDummyView;

    public TouchInterceptor(CapturingModule capturingModule, OverlayPainter overlayPainter) {
        this.session = capturingModule;
        this.overlay = overlayPainter;
    }

    @Override
    public final void onActivity(Activity activity2) {
        synchronized (this) {
            // A switch to a different activity, including a switch to null, posts work to the main
            // thread.
            if (activity2 != this.activity) {
                synchronized (this) {
                    this.handler.post(new m_2(this, 26));
                }
            }
            // A null activity leaves the previous one stored.
            if (activity2 != null) {
                this.activity = activity2;
                attachTouchView();
            }
        }
    }

    public final synchronized void attachTouchView() {
        Activity activity2 = this.activity;
        // Nothing is subscribed once touchDummyView exists or when the activity is finishing.
        if (activity2 != null && this.touchDummyView == null && !activity2.isFinishing()) {
            Observable lifecycleSubject = GlobalState.applicationStateProvider.lifecycleSubject;
            CobrowsingCallback resumedFilter = new CobrowsingCallback(4);
            CobrowsingCallback activityFilter = new CobrowsingCallback(5);
            // Lifecycle events pass only when they are resumed events that carry an activity.
            // Results are delivered on the main thread. Errors are logged and resubscribed up to
            // Long.MAX_VALUE times, because mode 6 always returns true.
            Observable events = lifecycleSubject
                    .filter(resumedFilter)
                    .filter(activityFilter)
                    .distinctUntilChanged()
                    .debounce(300L, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry(Long.MAX_VALUE, new CobrowsingCallback(6));
            // distinctUntilChanged drops an event equal to the one before it. debounce passes an
            // event only after 300 ms with no newer one, so rapid activity switches deliver only
            // the last.
            com.patloew.colocation.CallbackAdapter onNext = new com.patloew.colocation.CallbackAdapter(this, 7);
            CobrowsingCallback onError = new CobrowsingCallback(7);
            events.subscribe(onNext, onError);
        }
    }

    // Touches on reserved areas or views are not forwarded to the session.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Every path returns false, so each touch still reaches the touched view whether or not it
        // is forwarded.
        if (this.activity == null) {
            return false;
        }
        CapturingModule capturingModule = this.session;
        // x and y are scaled into capture space for the session, while x2 and y2 stay in view
        // pixels for hit tests. For example, scale 0.5 and a touch at (400,800) sends (200,400)
        // but tests (400,800).
        float computeScale = capturingModule.webCache.computeScale();
        int x = (int) (motionEvent.getX() * computeScale);
        int y = (int) (motionEvent.getY() * computeScale);
        int x2 = (int) motionEvent.getX();
        int y2 = (int) motionEvent.getY();
        View rootView = this.activity.getWindow().getDecorView().getRootView();
        OverlayPainter overlayPainter = this.overlay;
        // Private areas are checked first, each as a rectangle of its width and height starting at
        // the origin.
        Iterator it = overlayPainter.rects.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            PrivateArea area = (PrivateArea) entry.getValue();
            if (new Rect(0, 0, area.width, area.height).contains(x2, y2)) {
                return false;
            }
        }
        if (rootView != null) {
            Rect rect = new Rect();
            // Registered ids are looked up under the current root, so an id with no visible view
            // there excludes nothing.
            Iterator it2 = overlayPainter.viewIds.keySet().iterator();
            while (it2.hasNext()) {
                View findViewById = rootView.findViewById((Integer) it2.next());
                if (findViewById != null && findViewById.getVisibility() == 0 && findViewById.getGlobalVisibleRect(rect) && rect.contains(x2, y2)) {
                    return false;
                }
            }
        }
        Rect rect2 = new Rect();
        Iterator it3 = overlayPainter.views.keySet().iterator();
        views:
        while (it3.hasNext()) {
            View view2 = (View) it3.next();
            // A registered view counts only when it and its parent View are both visible and a
            // root view exists.
            if (view2 != null && view2.getVisibility() == 0 && view2.getParent() != null
                    && (view2.getParent() instanceof View) && ((View) view2.getParent()).getVisibility() == 0
                    && rootView != null) {
                // A view under another root still counts when its parent chain reaches the current
                // root. A chain that ends in null skips the view through the labelled continue.
                if (view2 != rootView && view2.getRootView() != rootView) {
                    ViewParent parent = view2.getParent();
                    while (true) {
                        if (parent == null) {
                            continue views;
                        }
                        if (parent == rootView) {
                            break;
                        }
                        parent = parent.getParent();
                    }
                }
                if (view2.getGlobalVisibleRect(rect2) && rect2.contains(x2, y2)) {
                    return false;
                }
            }
        }
        // Only a touch that missed every excluded region reaches the session, built with the
        // scaled coordinates.
        capturingModule.sendTouchEvent(new TouchEvent(1, x, y));
        // new Handler() binds to the calling thread's looper, which is the UI thread for touch
        // callbacks. It runs the follow-up with the same scaled point 50 ms later.
        new Handler().postDelayed(new PassSaveContinuation(this, x, y), 50L);
        return false;
    }
}
