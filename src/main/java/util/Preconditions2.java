/*
 * Shared RxJava helper constants and a check for positive arguments.
 */
package util;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;

public abstract class Preconditions2 {
    public static final Function<Object, Object> identity = Functions.identity();
    public static final Runnable emptyRunnable = Functions.EMPTY_RUNNABLE;
    public static final EmptyAction emptyAction = new EmptyAction();
    public static final Consumer<Object> emptyConsumer = Functions.emptyConsumer();
    /**
     * RxJava's handler for subscribers that give no error callback; it passes the error to
     * RxJavaPlugins.onError.
     */
    public static final Consumer<Throwable> onErrorMissing = Functions.ON_ERROR_MISSING;

    /**
     * Throws IllegalArgumentException for zero or negative values. For example, checkPositive(0,
     * "count") fails with "count > 0 required but it was 0".
     */
    public static void checkPositive(int i, String str) {
        if (i <= 0) {
            throw new IllegalArgumentException(str + " > 0 required but it was " + i);
        }
    }

}
