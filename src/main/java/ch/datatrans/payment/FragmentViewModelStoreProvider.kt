/*
 * Returns the host activity's ViewModelStore, which scopes view models to the activity rather than
 * the fragment. It throws when the fragment is unattached.
 */
package ch.datatrans.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class FragmentViewModelStoreProvider(
    @JvmField val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
