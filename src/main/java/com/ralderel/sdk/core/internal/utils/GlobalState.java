package com.ralderel.sdk.core.internal.utils;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import notification.model.NotificationDispatcher;

public abstract class GlobalState {
    public static ApplicationStateProvider applicationStateProvider;
    public static OrientationTracker orientationTracker;
    public static NotificationDispatcher stateHolder;
    /**
     * Starts at false and replays the latest value to every new subscriber.
     */
    public static final BehaviorSubject<Boolean> stateSubject = BehaviorSubject.createDefault(false);
    public static boolean initialized = false;
    public static final EventDispatcher dispatcher = new EventDispatcher();
    /** The reference that the client releases on disconnect; while it holds none, showing the UI posts kind 0. */
    public static final TrackedReference trackedReference = new TrackedReference();
}
