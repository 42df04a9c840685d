/*
 * Moves an overlay window along a running ValueAnimator. On each frame the animated Float is
 * truncated to Int, written into x or y of the shared LayoutParams, and passed to the
 * LayoutParamsConsumer. The View constructor takes mode 0 for x or 1 for y and applies only while
 * that view is attached. The GravityAnimData constructor always uses mode 2: it picks the axis
 * from isHorizontalGravity and applies with no attachment check.
 */
package com.ralderel.sdk.core.internal.ui.dragabble

import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager

/**
 * target holds a View in modes 0 and 1 and a GravityAnimData otherwise; the casts in
 * onAnimationUpdate depend on that pairing.
 */
internal class DragAnimatorUpdateListener private constructor(
    private val mode: Int,
    private val params: WindowManager.LayoutParams,
    private val target: Any,
    private val update: LayoutParamsConsumer,
) : ValueAnimator.AnimatorUpdateListener {

    constructor(
        params: WindowManager.LayoutParams,
        view: View,
        update: LayoutParamsConsumer,
        mode: Int,
    ) : this(mode, params, view, update)

    constructor(
        gravityAnimData: GravityAnimData,
        params: WindowManager.LayoutParams,
        update: LayoutParamsConsumer,
    ) : this(2, params, gravityAnimData, update)

    /**
     * animatedValue must be a Float, so these listeners only suit ofFloat animators; toInt
     * truncates toward zero, so 12.9 becomes 12.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) = when (mode) {
        0 -> (target as View).let { view ->
            params.x = (animation.animatedValue as Float).toInt()
            if (view.isAttachedToWindow) {
                update.applyLayoutParams(params)
            }
        }

        1 -> (target as View).let { view ->
            params.y = (animation.animatedValue as Float).toInt()
            if (view.isAttachedToWindow) {
                update.applyLayoutParams(params)
            }
        }

        else -> (target as GravityAnimData).let { gravityAnimData ->
            if (gravityAnimData.isHorizontalGravity) {
                params.x = (animation.animatedValue as Float).toInt()
            } else {
                params.y = (animation.animatedValue as Float).toInt()
            }
            update.applyLayoutParams(params)
        }
    }
}
