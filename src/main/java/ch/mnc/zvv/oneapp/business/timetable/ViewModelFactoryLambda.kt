package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel

class ViewModelFactoryLambda(
    val activity: TimetableActivity,
    val caseIndex: Int
) : () -> Any? {
    /**
     * Case 0 builds TimetableViewModel and case 1 builds HomeViewModel. Any other index builds
     * RefundTicketViewModel, all from the activity's store and default creation extras.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                n1.c_2.v0(TimetableViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, p9.f_2.N(activity), null)
            }
            1 -> {
                n1.c_2.v0(HomeViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, p9.f_2.N(activity), null)
            }
            else -> {
                n1.c_2.v0(RefundTicketViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras, null, p9.f_2.N(activity), null)
            }
        }
    }
}
