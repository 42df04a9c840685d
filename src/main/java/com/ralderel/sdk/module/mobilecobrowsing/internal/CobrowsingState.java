package com.ralderel.sdk.module.mobilecobrowsing.internal;

import java.util.HashMap;
import java.util.HashSet;

import java.util.function.Supplier;

/**
 * Each instance owns its own id set, entry map and event subject.
 */
public final class CobrowsingState implements module.SdkModule {
    public Supplier pending;
    public final HashSet ids = new HashSet<>();
    public final HashMap entries = new HashMap<>();
    public final io.reactivex.rxjava3.subjects.BehaviorSubject events = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
    /** Holds the current co-browsing status (a CobrowsingStatus), null until one is set. */
    public final StatusHolder stateHolder = new StatusHolder();

    /** The capturing module while a web view controller runs this module, else null. */
    public Object current() {
        return pending == null ? null : pending.get();
    }

    public static final class StatusHolder {
        public volatile Object status;

        public Object current() {
            return status;
        }
    }
}
