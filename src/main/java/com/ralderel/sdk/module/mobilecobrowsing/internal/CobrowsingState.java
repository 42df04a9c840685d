package com.ralderel.sdk.module.mobilecobrowsing.internal;

import java.util.HashMap;
import java.util.HashSet;

import java.util.function.Supplier;

/**
 * Each instance owns its own id set, entry map and event subject.
 */
public final class CobrowsingState {
    public Supplier pending;
    public final HashSet ids = new HashSet<>();
    public final HashMap entries = new HashMap<>();
    public final io.reactivex.rxjava3.subjects.BehaviorSubject events = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
    /** Holds the current co-browsing status (a CobrowsingStatus), null until one is set. */
    public final StatusHolder stateHolder = new StatusHolder();

    public static final class StatusHolder {
        public volatile Object status;

        public Object current() {
            return status;
        }
    }
}
