/*
 * Tracks the app's foreground activity and a coarse lifecycle state code from Android activity
 * callbacks, which it registers for itself when constructed. Each callback logs, then feeds up to
 * three outputs: the activity subject and its listeners through updateActivity, the state code and
 * state listeners through dispatchState, and the lifecycle event subject. A pause clears the
 * foreground activity and remembers the paused one, so that a later stop of that same activity
 * settles the state at 4. Listeners are called on a snapshot copied under the instance lock, so a
 * listener may remove itself while being called, as PendingActivityListener does.
 */
package com.ralderel.sdk.core.internal.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle.BaseApplication;

import com.ralderel.sdk.core.internal.webview.ActivityCallback;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

public final class ApplicationStateProvider implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ApplicationStateProvider";

    /**
     * Notified by dispatchState with each accepted state code.
     */
    public final HashSet<StateListener> stateListeners = new HashSet<>();

    // --------------------------- ACTIVITIES ---------------------------------

    public final HashSet<ActivityListener> activityListeners = new HashSet<>();

    /**
     * Starts as an empty Optional so getValue() is never null and callers can use orElse or
     * isPresent directly; it holds the resumed activity, or empty after a pause.
     */
    public final BehaviorSubject<Optional<Activity>> activitySubject = BehaviorSubject.createDefault(Optional.empty());

    /**
     * Has no initial value; new subscribers receive the most recent lifecycle event, if one has
     * been emitted.
     */
    public final BehaviorSubject<ActivityEvent2> lifecycleSubject = BehaviorSubject.create();

    public synchronized BehaviorSubject<Optional<Activity>> getActivitySubject() {
        return activitySubject;
    }

    // --------------------------- STATE --------------------------------------

    // 1 = started, 2 = resumed, 4 = paused or stopped
    public int state = 2;

    /**
     * Registers itself for the application's activity lifecycle callbacks, so events start
     * arriving with the next activity transition.
     */
    public ApplicationStateProvider(@NonNull BaseApplication application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Nullable
    public synchronized Activity getCurrentActivity() {
        // Empty after a pause or before the first resume, which yields null.
        return getActivitySubject().getValue().orElse(null);
    }

    // The activity that was paused last and has not been resumed or stopped since
    public Activity currentActivity;

    public synchronized void addActivityListener(@NonNull ActivityListener listener) {
        activityListeners.add(listener);
    }

    public synchronized void removeActivityListener(@NonNull ActivityListener listener) {
        activityListeners.remove(listener);
    }

    /**
     * Publishes a new foreground activity, with null meaning none, and notifies activity
     * listeners. Values are compared by reference, so a repeated resume of the same activity or a
     * second null sends nothing.
     */
    public void updateActivity(Activity activity) {
        List<ActivityListener> listeners;
        synchronized (this) {
            final Activity previous = getActivitySubject().getValue().orElse(null);
            if (previous == activity) {
                return;
            }

            // ofNullable maps null to empty, which keeps the subject's value non-null.
            getActivitySubject().onNext(Optional.ofNullable(activity));
            // The copy lets listeners remove themselves during the loop below without breaking
            // iteration over the set.
            listeners = new ArrayList<>(activityListeners);
        }

        for (ActivityListener l : listeners) {
            l.onActivity(activity);
        }
    }

    /**
     * Stores a state code and notifies state listeners, unless the code is unchanged or would move
     * resumed (2) back to started (1). Example: from 4, a start stores 1 and a resume then stores
     * 2; another activity starting while the state is 2 leaves it at 2.
     */
    public void dispatchState(int newState) {
        List<StateListener> listeners;
        synchronized (this) {
            if (this.state == newState) {
                return;
            }
            // A started activity does not downgrade an already resumed state
            if (newState == 1
                    && this.state == 2) {
                return;
            }

            this.state = newState;

            listeners = new ArrayList<>(stateListeners);
        }

        for (StateListener l : listeners) {
            l.onStateChanged(newState);
        }
    }

    /**
     * Runs the callback at once, on the caller's thread, if an activity is resumed; otherwise it
     * queues a one-shot listener that fires on the next non-null update.
     */
    public synchronized void whenActivityAvailable(ActivityCallback callback) {
        if (getActivitySubject().getValue().isPresent()) {
            callback.onActivityAvailable(getActivitySubject().getValue().get());
        } else {
            addActivityListener(new PendingActivityListener(this, callback));
        }
    }

    @Override
    public synchronized void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        Log.d(TAG, "onActivityCreated: " + activity.getLocalClassName());
        lifecycleSubject.onNext(new ActivityStateEvent(activity));
    }

    @Override
    public synchronized void onActivityDestroyed(@NonNull Activity activity) {
        Log.d(TAG, "onActivityDestroyed: " + activity.getLocalClassName());
        lifecycleSubject.onNext(new ActivityDestroyedEvent(activity));
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        Log.d(TAG, "onActivityPaused: " + activity.getLocalClassName());
        // Remembered so that onActivityStopped can tell whether the stopping activity is the one
        // that lost focus.
        currentActivity = activity;
        lifecycleSubject.onNext(new ActivityStateEvent(activity));
        // Clears the foreground activity before the state change, so state listeners already see
        // no current activity.
        updateActivity(null);
        dispatchState(4);
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        Log.d(TAG, "onActivityResumed: " + activity.getLocalClassName());
        // Reset because the resumed activity supersedes any paused one; a later stop of the old
        // activity then only emits an event.
        currentActivity = null;
        // Activity listeners and state listeners both run before lifecycle subscribers receive the
        // resumed event.
        updateActivity(activity);
        dispatchState(2);
        lifecycleSubject.onNext(new ActivityResumedEvent(activity));
    }

    @Override
    public synchronized void onActivitySaveInstanceState(@NonNull Activity activity, Bundle bundle) {
        Log.d(TAG, "onActivitySaveInstanceState: " + activity.getLocalClassName());
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        Log.d(TAG, "onActivityStarted: " + activity.getLocalClassName());
        // Ignored while the state is already 2, so starting a second activity does not downgrade
        // the state.
        dispatchState(1);
        lifecycleSubject.onNext(new ActivityStateEvent(activity));
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        Log.d(TAG, "onActivityStopped: " + activity.getLocalClassName());
        // A stop of a different activity than the last paused one only emits an event, and the
        // state stays as it is.
        if (activity != currentActivity) {
            lifecycleSubject.onNext(new ActivityStateEvent(activity));
        } else {
            currentActivity = null;
            // Returns the state to 4 if a start since the pause set it to 1; otherwise
            // dispatchState sees no change and notifies nobody.
            dispatchState(4);
        }
    }
}
