package com.ralderel.sdk.core.internal.ui.utils;

import java.util.HashSet;

/**
 * The observers of the results that ActivityResultLauncherActivity receives; the file chooser adds
 * one before it starts that activity.
 */
public final class ActivityResultObservers {
    private static ActivityResultObservers instance;

    public final HashSet<Object> observers = new HashSet<>();

    public static synchronized ActivityResultObservers getInstance() {
        if (instance == null) {
            instance = new ActivityResultObservers();
        }
        return instance;
    }
}
