/*
 * When the watched animation ends, rewrites two color animators: colorAnimator then runs from
 * startColor to the accent color, and pulseAnimator holds startColor at both ends.
 * PulseAnimations.accentColor is read at that moment, so the new range uses whatever value the
 * static field holds at that time.
 */
package com.ralderel.sdk.core.internal.ui.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

public final class PulseAnimatorListener extends AnimatorListenerAdapter {
    public final ObjectAnimator colorAnimator;
    public final int startColor;
    public final ObjectAnimator pulseAnimator;

    public PulseAnimatorListener(ObjectAnimator colorAnimator, int startColor, ObjectAnimator pulseAnimator) {
        this.colorAnimator = colorAnimator;
        this.startColor = startColor;
        this.pulseAnimator = pulseAnimator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.colorAnimator.setIntValues(new int[]{this.startColor, PulseAnimations.accentColor});
        this.pulseAnimator.setIntValues(new int[]{this.startColor, this.startColor});
    }
}
