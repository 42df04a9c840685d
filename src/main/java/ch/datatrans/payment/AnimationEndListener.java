package ch.datatrans.payment;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

/**
 * Runs onEnd once an animation ends. Android also calls onAnimationEnd after a cancel, so the
 * animator's cancelled flag is the only thing that suppresses onEnd.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {

    public final ProgressAnimator state;
    public final Function0 onEnd;

    public AnimationEndListener(ProgressAnimator state, Function0 onEnd) {
        this.state = state;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // When the animator was cancelled, onEnd is skipped entirely.
        if (this.state.isCancelled()) {
            return;
        }
        Function0 onEnd = this.onEnd;
        // onEnd is optional; a null callback makes the end event a no-op.
        if (onEnd != null) {
            onEnd.invoke();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
