package ch.datatrans.payment;

import android.animation.Animator;

/**
 * Runs onEnd once an animation ends. Android also calls onAnimationEnd after a cancel, so state.a
 * is the only thing that suppresses onEnd.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {

    public final ve_2 state;
    public final ib.a_2 onEnd;

    public AnimationEndListener(ve_2 state, ib.a_2 onEnd) {
        this.state = state;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // When state.a is set, onEnd is skipped entirely.
        if (this.state.a) {
            return;
        }
        ib.a_2 onEnd = this.onEnd;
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
