/*
 * Runs one of several fixed actions, chosen by kind, against an untyped target, which is cast to
 * the class that kind expects. Most kinds read Parcelable arguments from an activity's intent or a
 * fragment's arguments and return them as a Koin parameter holder. Kinds 5 and 9 instead act on
 * the target and return Unit. On API 33 and later the arguments are read through helper functions,
 * while below 33 they are read with the typed key lookup. A target of the wrong class throws
 * ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.models.NovaOrder
import kotlinx.coroutines.launch

class TicketActionLambda(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * Any kind other than 0, 1, 2, 4, 5, 6, 7, 8 or 9 reaches the else branch and throws
     * IllegalArgumentException.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val order = target as TicketShopSpecificTicketActivity
            // Stores the order on the activity itself before the parameters are built; missing
            // extras or a missing order throws NullPointerException through the non-null
            // assertions.
            order.novaOrder = if (android.os.Build.VERSION.SDK_INT < 33) order.intent.extras!!.getParcelable<NovaOrder>("BUNDLE_NOVA_ORDER")!!
               else androidx.activity.v_2.v(order.intent.extras!!) as NovaOrder
            val offer = if (android.os.Build.VERSION.SDK_INT < 33) order.intent.extras!!.getParcelable<ch.mnc.zvv.oneapp.models.SpecificOffer>("BUNDLE_SPECIFIC_OFFER")!!
               else ch.mnc.zvv.oneapp.business.map.BundleArgs.extractSpecificOffer(order.intent.extras!!)!!
            // The parameters are positional: the activity comes first and the offer second, and a
            // consumer must read them in that order.
            org.koin.core.parameter.parametersOf(
                order,
                offer,
            )
        }
        1 -> {
            // The trip is passed through unchanged, with no intent lookup.
            val trip = target as ch.mnc.zvv.oneapp.models.TripResponse.Trip
            org.koin.core.parameter.parametersOf(
                trip,
            )
        }
        2 -> {
            val order = target as ch.mnc.zvv.oneapp.business.timetable.MapTripActivity
            // Unlike the other kinds, a null intent or an absent extra gives null parameters here
            // instead of throwing, because both values use safe calls without assertions.
            org.koin.core.parameter.parametersOf(
                if (android.os.Build.VERSION.SDK_INT < 33) order.intent?.getParcelableExtra<Parcelable>("trip")
               else order.intent?.let { ch.mnc.zvv.oneapp.business.map.BundleArgs.extractIntentTrip(it) },
                if (android.os.Build.VERSION.SDK_INT < 33) order.intent?.getParcelableExtra<Parcelable>("leg")
               else order.getIntent()?.let { ch.mnc.zvv.oneapp.business.map.BundleArgs.extractIntentLeg(it) },
            )
        }
        4 -> {
            val order = target as ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsActivity
            org.koin.core.parameter.parametersOf(
                if (android.os.Build.VERSION.SDK_INT < 33) order.intent.extras!!.getParcelable<Parcelable>("timetable_options")!!
               else ch.mnc.zvv.oneapp.business.timetable.TimetableExtras.getTimetableOptionsBundle(order.intent.extras!!)!!,
            )
        }
        5 -> {
            val order = target as app.databinding.TimetableDirectionBinding
            // Disabling the button is the whole effect; nothing is passed on, so the result is
            // Unit.
            order.button.isEnabled = false
            Unit
        }
        6 -> {
            val order = target as ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailActivity
            val order2 = order.intent
            org.koin.core.parameter.parametersOf(
                if (android.os.Build.VERSION.SDK_INT < 33) order2.getParcelableExtra<Parcelable>("BUNDLE_MESSAGE")
               else ch.mnc.zvv.oneapp.business.timetable.TimetableExtras.getMessageExtra(order2),
            )
        }
        7 -> {
            val order = target as ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionFragment
            org.koin.core.parameter.parametersOf(
                if (android.os.Build.VERSION.SDK_INT < 33) order.requireArguments().getParcelableArrayList<Parcelable>("lines")!!
               else ch.mnc.zvv.oneapp.business.timetable.TimetableExtras.getLinesBundle(
                    order.requireArguments(),
                )!!,
            )
        }
        8 -> {
            val order = target as ch.mnc.zvv.oneapp.business.traffic.TrafficTransportMessagesFragment
            // Three parameters in fixed order: messages, messages without products, then the
            // subscribed flag, which is false when the key is absent; requireArguments throws if
            // the fragment has no arguments.
            org.koin.core.parameter.parametersOf(
                if (android.os.Build.VERSION.SDK_INT < 33) order.requireArguments().getParcelableArrayList<Parcelable>("messages")!!
               else ch.mnc.zvv.oneapp.business.timetable.TimetableExtras.getMessagesBundle(
                    order.requireArguments(),
                )!!,
                if (android.os.Build.VERSION.SDK_INT < 33) order.requireArguments().getParcelableArrayList<Parcelable>("messagesWithoutProducts")!!
               else ch.mnc.zvv.oneapp.business.timetable.TimetableExtras.getMessagesWithoutProductsBundle(
                    order.requireArguments(),
                )!!,
                order.requireArguments().getBoolean("subscribedMode"),
            )
        }
        9 -> {
            val order = target as ch.mnc.zvv.oneapp.business.BaseActivity
            order.showTicketDrawer(clearResults = true)
            Unit
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
