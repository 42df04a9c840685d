package com.ralderel.sdk.core.internal.utils;

import android.app.Activity;

import io.reactivex.rxjava3.core.Observable;

import java.util.Optional;

import org.greenrobot.eventbus.EventBus;

/**
 * The SDK's events: the resumed activity as the application state provider publishes it, and the
 * events that the SDK posts on the event bus.
 */
public final class EventDispatcher {

    /** The resumed activity, empty while none is; replays the latest value first. */
    public Observable<Optional<Activity>> events() {
        return GlobalState.applicationStateProvider.getActivitySubject();
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
