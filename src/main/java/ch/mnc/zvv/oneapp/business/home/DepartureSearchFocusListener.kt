package ch.mnc.zvv.oneapp.business.home

import android.view.View

/**
 * Every variant forwards focus changes to the same handler of the activity.
 */
internal class DepartureSearchFocusListener(
    private val departureBoardSearchActivity: DepartureBoardSearchActivity,
    private val variant: Int,
) : View.OnFocusChangeListener {

    /**
     * The variant never changes behaviour. Any value, including 0, reaches
     * onSearchFieldFocusChanged.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (variant) {
            0 -> departureBoardSearchActivity.onSearchFieldFocusChanged(view, hasFocus)
            else -> departureBoardSearchActivity.onSearchFieldFocusChanged(view, hasFocus)
        }
    }

}
