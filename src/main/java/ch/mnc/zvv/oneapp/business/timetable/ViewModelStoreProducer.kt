/*
 * Gives a fragment the host activity's ViewModelStore, so view models created through it are
 * scoped to the activity.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val fr: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fr.requireActivity().viewModelStore
    }
}
