/*
 * Shows page loading on a ProgressBar whose integer progress from 0 to 100 is driven from
 * fractions between 0 and 1 by ProgressAnimator runs. restartAnimation makes the bar visible and
 * creeps 13% of the remaining way, animateSlowly goes to 20% and then 70%, and completeProgress
 * runs to full, fades out and drops back to zero. Only one animator reference is held and each run
 * replaces it, so the public entry points cancel the old one first to stop it from still writing
 * progress. savedProgress is the baseline from which every animateProgress target is measured.
 */
package ch.datatrans.payment.web

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import ch.datatrans.payment.AnimationEndListener
import ch.datatrans.payment.ProgressAnimator

class WebLoadingIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {

    private var animator: ProgressAnimator? = null
    private var savedProgress = 0.0f

    init {
        // A maximum of 100 lets setProgress map a fraction times 100 onto the full range.
        max = 100
    }

    fun reset() {
        animator?.cancel()
        setProgress(0.0f)
        alpha = 0.0f
    }

    fun restartAnimation() {
        alpha = 1.0f
        // Reads the current bar position as a fraction, e.g. progress 40 becomes 0.4.
        savedProgress = progress / 100.0f
        animator?.cancel()

        // A bar left full by a finished load starts again from zero; otherwise every target would
        // stay at 1.0.
        if (savedProgress == 1.0f) {
            savedProgress = 0.0f
        }
        setProgress(savedProgress)

        // From a saved 0.4 this targets 0.4 + 0.6 × 0.13 = 0.478.
        animateProgress(0.13f, duration = 1000, interpolator = LinearInterpolator())
    }

    fun completeProgress() {
        animator?.cancel()
        // A fraction of 1.0 always targets a full bar, whatever savedProgress is.
        animateProgress(1.0f, duration = 400, interpolator = AccelerateDecelerateInterpolator()) {
            animateAlpha(AccelerateDecelerateInterpolator()) {
                // Resets only after the bar is invisible; alpha stays 0 until restartAnimation
                // sets it back to 1.
                setProgress(0.0f)
            }
        }
    }

    fun animateSlowly() {
        animator?.cancel()
        // The second stage starts from the end callback, so the two stages run one after the
        // other.
        animateProgress(0.2f, duration = 1500, interpolator = DecelerateInterpolator()) {
            animateProgress(0.7f, duration = 1000, interpolator = LinearInterpolator())
        }
    }

    fun animateProgress(
        newProgress: Float,
        duration: Long,
        interpolator: Interpolator,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        animator = ProgressAnimator().apply {
            // Starting from the current position lets an interrupted run continue without a jump.
            setFloatValues(
                progress / 100.0f,
                // Moves the given fraction of the remaining way from the saved progress to full
                savedProgress + (1.0f - savedProgress) * newProgress
            )
            addUpdateListener { animation ->
                setProgress(animation.animatedValue as Float)
            }
            setDuration(duration)
            setInterpolator(interpolator)
            addListener(AnimationEndListener(this, onAnimationEnd))
            start()
        }
    }

    fun animateAlpha(interpolator: AccelerateDecelerateInterpolator, onAnimationEnd: (() -> Unit)? = null) {
        animator = ProgressAnimator().apply {
            setFloatValues(this@WebLoadingIndicator.alpha, 0.0f)
            addUpdateListener { animation ->
                this@WebLoadingIndicator.alpha = animation.animatedValue as Float
            }
            setDuration(300)
            setInterpolator(interpolator)
            addListener(AnimationEndListener(this, onAnimationEnd))
            start()
        }
    }

    private fun setProgress(newProgress: Float) {
        // Truncates toward zero, so 0.478 becomes 47.
        progress = (newProgress * 100).toInt()
    }
}
