package ch.mnc.zvv.oneapp.business.home

import androidx.lifecycle.Observer

/**
 * Observer of the home screen's live data; kind selects the handling in [HomeActivityCallback].
 */
class HomeActivityObserver(val activity: HomeActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        HomeActivityCallback(activity, kind).invoke(value)
    }
}
