/*
 * Follows the device orientation through every activity lifecycle callback. It maps the
 * configuration's orientation code to a ScreenOrientation and acts only when the result differs
 * from the last value. On a change it sends an orientationChanged event with the orientation's
 * name through each listener's messenger, then publishes the value on the subject.
 */
package com.ralderel.sdk.core.internal.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.util3.ScreenOrientation;
import app.webbridge.BridgeHandler;
import app.webbridge.CoreModule;

import java.util.HashSet;

import org.json.JSONArray;

public final class OrientationTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts null, so the first callback always counts as a change.
     */
    public ScreenOrientation orientation;
    /**
     * Raw set; each element is cast to CoreModule when notified, so any other type throws
     * ClassCastException.
     */
    public HashSet listeners;
    public io.reactivex.rxjava3.subjects.PublishSubject<ScreenOrientation> orientationSubject;

    public synchronized void updateOrientation(int orientation) {
        // Codes other than 1 and 2 fall back to PORTRAIT.
        ScreenOrientation newOrientation = ScreenOrientation.PORTRAIT;
        switch (orientation) {
            case 1:
                newOrientation = ScreenOrientation.PORTRAIT;
                break;
            case 2:
                newOrientation = ScreenOrientation.LANDSCAPE;
                break;
        }
        
        if (newOrientation != this.orientation) {
            this.orientation = newOrientation;
            
            // listeners and orientationSubject must be assigned before the first
            // lifecycle callback.
            for (Object listener : listeners) {
                BridgeHandler module = (CoreModule) listener;
                JSONArray args = new JSONArray();
                // The single event argument is the enum constant's name, for example LANDSCAPE.
                args.put(this.orientation.name());
                module.host.getMessenger().emitEvent(args, "RalderelCoreModule", "orientationChanged");
            }
            // Subject subscribers hear of the change only after every bridge listener; an
            // exception from a listener stops both.
            orientationSubject.onNext(this.orientation);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) { updateOrientation(activity.getResources().getConfiguration().orientation); }
    
    @Override
    public final void onActivityDestroyed(Activity activity) { updateOrientation(activity.getResources().getConfiguration().orientation); }
    
    @Override
    public final void onActivityPaused(Activity activity) { updateOrientation(activity.getResources().getConfiguration().orientation); }
    
    @Override
    public final void onActivityResumed(Activity activity) { updateOrientation(activity.getResources().getConfiguration().orientation); }
    
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) { updateOrientation(activity.getResources().getConfiguration().orientation); }
    
    @Override
    public final void onActivityStarted(Activity activity) { updateOrientation(activity.getResources().getConfiguration().orientation); }
    
    @Override
    public final void onActivityStopped(Activity activity) { updateOrientation(activity.getResources().getConfiguration().orientation); }
}
