/*
 * Resolves one of three view models through Koin, using the activity's view model store, creation
 * extras and Koin scope, and picks the class by caseIndex: 0 gives the timetable model, 1 the home
 * model, and any other index the refund ticket model. Because the store belongs to the activity,
 * repeated calls with the same index return the instance already held for that activity.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel

@OptIn(KoinInternalApi::class)
class ViewModelFactoryLambda(
    val activity: TimetableActivity,
    val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                resolveViewModel(TimetableViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            }
            1 -> {
                resolveViewModel(HomeViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            }
            else -> {
                resolveViewModel(RefundTicketViewModel::class, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null)
            }
        }
    }
}
