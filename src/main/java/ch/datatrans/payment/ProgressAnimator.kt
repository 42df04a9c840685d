package ch.datatrans.payment

import android.animation.ValueAnimator

/**
 * A ValueAnimator that remembers being cancelled, so its end listener can tell a cancel from a
 * finished run.
 */
class ProgressAnimator : ValueAnimator() {
    var isCancelled = false
        private set

    override fun cancel() {
        isCancelled = true
        super.cancel()
    }
}
