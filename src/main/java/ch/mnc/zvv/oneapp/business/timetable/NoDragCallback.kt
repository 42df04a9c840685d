/*
 * Keeps an app bar from being dragged by the user, because it answers false to every drag request
 * from the bar's behavior.
 */
package ch.mnc.zvv.oneapp.business.timetable

import com.google.android.material.appbar.AppBarLayout

class NoDragCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return false
    }
}
