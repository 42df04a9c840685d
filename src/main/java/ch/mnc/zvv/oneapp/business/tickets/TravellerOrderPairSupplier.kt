/*
 * Serves as a no-argument function for the timetable ticket summary screen, and its action code
 * picks the result. Action 0 returns Koin parameters holding the traveller offers list and the
 * NOVA order, both read from the activity's launch extras. Any other action starts the summary
 * load coroutine with a progress indicator and returns Unit. The return type is Any so that one
 * class can fit both uses.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Parcelable
import androidx.activity.v_2
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.map.BundleArgs
import ch.mnc.zvv.oneapp.extensions.launchWithProgress
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.TravellerOffer
import org.koin.core.parameter.parametersOf

class TravellerOrderPairSupplier(private val activity: TimetableTicketSummaryActivity, val
action: Int) : Function0<Any> {
    override fun invoke(): Any {
       when (action) {
           0 -> {
               // traveller offers and order from the launch extras
               return if (SDK_INT < VERSION_CODES.TIRAMISU) {
                   // Below Android 13 the untyped Parcelable getters are used, which is why the
                   // deprecation warning is suppressed. Both extras must be present, or !! throws.
                   @Suppress("DEPRECATION")
                   parametersOf(
                       activity.intent.extras!!.getParcelableArrayList<TravellerOffer>(
                           "traveller offers"
                       )!!, activity.intent.extras!!.getParcelable<NovaOrder>("BUNDLE_NOVA_ORDER")!!
                   )
               } else {
                   // From Android 13 on, the same two values are read through helpers. The second
                   // value is cast to NovaOrder and fails on null or a different type.
                   parametersOf(
                       BundleArgs.extractTravellerOffers(activity.intent.extras!!)!!,
                       (v_2.v(activity.intent.extras!!) as Parcelable?)!! as NovaOrder
                   )
               }
           }
           else -> {
               // The launched job is passed to showProgressForJob, and the load's result goes to
               // TimetableSummaryCallback index 6.
               activity.apply {
                   showProgressForJob(
                       lifecycleScope.launchWithProgress(
                           block = SummaryLoadCoroutine(this),
                           cb = TimetableSummaryCallback(this, 6)
                       ),
                       null
                   )
               }
               return Unit
           }
       }
    }
}
