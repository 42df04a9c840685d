/*
 * Routes each animation frame to one of five handlers chosen by the integer kind, casting owner
 * and payload to the types that kind expects. The code that creates the listener must pair kind
 * with matching objects, or the first frame throws a ClassCastException. Kind 0 moves an app bar
 * behavior to the animated offset and lays the bar out again. Kinds 1 to 3 pass the animator on to
 * static helpers. Any other kind sets an expandable calendar view's height from the animated
 * value.
 */
package ch.mnc.zvv.oneapp.business.map

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.ViewGroup

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ExpandCollapseAnimationHelper
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec
import com.google.android.material.progressindicator.DeterminateDrawable
import com.google.android.material.shape.MaterialShapeDrawable

import app.calendar.CalendarAdapter
import app.calendar.ExpandableItemHolder
import app.databinding.TimetableMapBindingBase

// Dispatches the animation update to the handler selected by kind
class AnimatorUpdateDispatcher(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val behavior = owner as AppBarLayout.Behavior
                val activity = payload as MapActivity
                // The animated value must be an Int, so the animator has to be built with int
                // values such as ValueAnimator.ofInt, or this cast fails.
                val top = animator.animatedValue as Int
                behavior.setTopAndBottomOffset(top)
                // When the binding is null, the ?. chain skips the relayout but the offset set
                // above still applies.
                val binding = activity.binding as TimetableMapBindingBase?
                binding?.appBar?.requestLayout()
            }

            1 -> {
                AppBarLayout.a(
                    owner as AppBarLayout,
                    payload as MaterialShapeDrawable,
                    animator
                )
            }

            2 -> {
                ExpandCollapseAnimationHelper.a(
                    owner as ExpandCollapseAnimationHelper,
                    payload as Rect,
                    animator
                )
            }

            3 -> {
                DeterminateDrawable.a(
                    owner as DeterminateDrawable,
                    payload as BaseProgressIndicatorSpec,
                    animator
                )
            }

            else -> {
                // Any kind outside 0 to 3 lands here, for example 4 or -1.
                val adapter = owner as CalendarAdapter
                val holder = payload as ExpandableItemHolder
                adapter.expandableView
                    .also { view ->
                        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
                        layoutParams.height = animator.animatedValue as Int
                        // Assigning the params back makes the view request a layout; only changing
                        // the height field would not.
                        view.layoutParams = layoutParams
                    }
                // Relayout of the list item so its row grows or shrinks with the expandable view.
                holder.itemView.requestLayout()
            }
        }
    }
}
