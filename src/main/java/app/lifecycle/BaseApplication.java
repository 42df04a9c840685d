/*
 * Builds global singletons at startup and clears them on termination. onCreate stores an
 * ApplicationStateProvider in GlobalState and registers an orientation tracker for activity
 * lifecycle callbacks. It then adds a NotificationDispatcher to the provider's state listeners and
 * a CicoBindingViewHolder to its activity listeners, and keeps both in static fields. onTerminate
 * undoes this, and onConfigurationChanged passes each new orientation to the tracker.
 */
package app.lifecycle;

import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.ralderel.sdk.core.internal.utils.ApplicationStateProvider;
import com.ralderel.sdk.core.internal.utils.GlobalState;
import com.ralderel.sdk.core.internal.utils.OrientationTracker;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashSet;

import app.util3.ScreenOrientation;

import di.AppComposables;

import notification.model.CicoBindingViewHolder;
import notification.model.NotificationDispatcher;

/**
 * Base application class that sets up the global application state, orientation tracking and activity listeners.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come first: the steps below read GlobalState.applicationStateProvider.
        GlobalState.applicationStateProvider = new ApplicationStateProvider(this);

        // The orientation tracker starts from the orientation given by the display's real size
        OrientationTracker orientationTracker = new OrientationTracker();
        // The tracker's subject and listener set are assigned here, before it is registered or
        // used.
        orientationTracker.orientationSubject = PublishSubject.create();
        orientationTracker.listeners = new HashSet<>();
        // A missing window manager throws and aborts application startup.
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService("window");
        if (windowManager == null) {
            throw new IllegalStateException("Window manager not available?!!");
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        // Only a strictly wider display counts as landscape: 2400x1080 gives LANDSCAPE, while
        // 1080x2400 or a square 1080x1080 gives PORTRAIT.
        if (point.x > point.y) {
            orientationTracker.orientation = ScreenOrientation.LANDSCAPE;
        } else {
            orientationTracker.orientation = ScreenOrientation.PORTRAIT;
        }
        registerActivityLifecycleCallbacks(orientationTracker);
        GlobalState.orientationTracker = orientationTracker;

        ApplicationStateProvider stateProvider = GlobalState.applicationStateProvider;
        NotificationDispatcher callbackRegistry = new NotificationDispatcher();
        // stateListeners is changed while holding the provider's monitor.
        synchronized (stateProvider) {
            stateProvider.stateListeners.add(callbackRegistry);
        }
        GlobalState.stateHolder = callbackRegistry;

        CicoBindingViewHolder callbackListener = new CicoBindingViewHolder();
        GlobalState.applicationStateProvider.addActivityListener(callbackListener);
        AppComposables.sharedCache = callbackListener;
    }

    @Override
    public final void onTerminate() {
        // sharedCache must still hold the CicoBindingViewHolder stored in onCreate, or this cast
        // throws.
        CicoBindingViewHolder callbackListener = (CicoBindingViewHolder) AppComposables.sharedCache;
        GlobalState.applicationStateProvider.removeActivityListener(callbackListener);

        // Completing the subject ends its stream for all current subscribers.
        GlobalState.stateSubject.onComplete();
        ApplicationStateProvider stateProvider = GlobalState.applicationStateProvider;
        Log.d("ApplicationStateProvider", "destroy");
        // Android calls onTerminate only in emulated processes, so this teardown does not run on
        // real devices.
        stateProvider.currentActivity = null;
        stateProvider.stateListeners.clear();
        stateProvider.activityListeners.clear();
        GlobalState.orientationTracker.listeners.clear();
        GlobalState.stateHolder = null;
        super.onTerminate();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GlobalState.orientationTracker.updateOrientation(newConfig.orientation);
    }
}
