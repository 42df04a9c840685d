package com.ralderel.sdk.core.internal.utils;

/** A reference that the SDK tracks and releases on disconnect; target is null while none is held. */
public final class TrackedReference {
    public Object target;
}
