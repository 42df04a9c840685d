package ch.mnc.zvv.oneapp.business.map

import com.google.android.material.appbar.AppBarLayout

/**
 * Refuses every drag request, so an app bar using it cannot be dragged.
 */
class NoDragCallback : AppBarLayout.Behavior.DragCallback() {

    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return false
    }
}
