package viewutils

import android.animation.LayoutTransition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * View helpers that the screens share.
 */
object ViewUtils {
    /** Animates the group's children as they are added, removed or change size. */
    @JvmStatic
    fun enableLayoutTransitions(group: ViewGroup) {
        group.layoutTransition = LayoutTransition().apply { enableTransitionType(LayoutTransition.CHANGING) }
    }

    /** The layout inflater of the view's context. */
    @JvmStatic
    fun layoutInflater(view: View): LayoutInflater = LayoutInflater.from(view.context)
}
