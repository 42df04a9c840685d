/*
 * Drives a view from each frame of a ValueAnimator whose animated value must be a Float. The kind
 * chooses the property: kind 0 scales the view, kinds 1 to 3 set its alpha, and any other kind
 * copies the value to both scale axes.
 */
package com.ralderel.sdk.core.internal.ui.utils

import android.animation.ValueAnimator
import android.view.View

/**
 * Applies the animated value to the view's scale or alpha, depending on the kind.
 *
 * @see [ValueAnimator.AnimatorUpdateListener]
 */
class AnimationUpdateListener(@JvmField val kind: Int, @JvmField val view: View) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(kind){
          // Maps the value v to 0.5 + v/2, so 0 gives half size and 1 full size; for example, 0.4
          // becomes 0.7.
          0 ->  {
              (view).scaleX = (animation.getAnimatedValue() as Float) * 0.5f + 0.5f
              (view).scaleY = (animation.getAnimatedValue() as Float) * 0.5f + 0.5f
          }
          1 -> {
              (view).alpha = animation.getAnimatedValue() as Float
          }
          2 ->  (view).alpha = animation.getAnimatedValue() as Float
          3 ->  (view).alpha = animation.getAnimatedValue() as Float
          else ->  {
              (view).scaleX = animation.getAnimatedValue() as Float
              (view).scaleY = animation.getAnimatedValue() as Float
          }
        }
    }

}
