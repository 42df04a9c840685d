/*
 * Static wrappers over platform insets APIs: constructors for CloseGuard, animation bounds and
 * WindowInsetsAnimation, a setter on WindowInsets.Builder, and an empty method.
 */
package app.insets;

import android.graphics.Insets;
import android.util.CloseGuard;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsApiHelper {
    public static CloseGuard createCloseGuard() {
        return new CloseGuard();
    }

    /**
     * The arguments are the lower bound and then the upper bound, in that order.
     */
    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    /**
     * The arguments are an insets type mask, an interpolator and a duration in milliseconds.
     */
    public static WindowInsetsAnimation createAnimation(int i, Interpolator interpolator, long j) {
        return new WindowInsetsAnimation(i, interpolator, j);
    }

    public static void noOp() {
    }

    /**
     * Changes the builder in place for the insets types in mask i; the returned builder is not
     * used.
     */
    public static void setInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }
}
