package util;

import app.logging.DefaultLogger;

import io.sentry.android.core.internal.gestures.g;

public abstract class Preconditions2 {
    public static final io.sentry.android.ndk.a_2 sentryNdkHandler = new io.sentry.android.ndk.a_2(6);
    public static final DefaultLogger defaultLogger = new DefaultLogger(2);
    public static final EmptyAction emptyAction = new EmptyAction();
    public static final g gestureHandlerA = new g(6);
    public static final g gestureHandlerB = new g(7);

    /**
     * Rejects zero and negatives. For example, checkPositive(0, "size") throws "size > 0 required
     * but it was 0".
     */
    public static void checkPositive(int i, String str) {
        if (i <= 0) {
            throw new IllegalArgumentException(str + " > 0 required but it was " + i);
        }
    }

}
