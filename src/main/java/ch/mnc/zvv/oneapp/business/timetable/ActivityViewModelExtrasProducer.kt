/*
 * Supplies view-model creation extras, taken from extrasProducer when it is non-null and otherwise
 * from the host activity's defaults.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(private val fr: Fragment) : () -> CreationExtras {
    val extrasProducer: (() -> CreationExtras)? = null
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fr.requireActivity().defaultViewModelCreationExtras
    }
}
