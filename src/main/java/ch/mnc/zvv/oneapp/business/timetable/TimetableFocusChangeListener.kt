/*
 * Forwards a view's focus change to TimetableActivity.handleFocusChange; every value of kind leads
 * to the same call, and a null view throws.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.view.View

class TimetableFocusChangeListener(private val activity: TimetableActivity, private val kind: Int) :
    View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> activity.handleFocusChange(view!!, hasFocus)
            1 -> activity.handleFocusChange(view!!, hasFocus)
            else -> activity.handleFocusChange(view!!, hasFocus)
        }
    }


}
