/*
 * Supplies the creation extras of the fragment's host activity. requireActivity throws if the
 * fragment is not attached when this is invoked.
 */
package ch.datatrans.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class FragmentCreationExtrasProvider(
    @JvmField val fragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
