/*
 * Dispatches one callback per kind for the timetable ticket options screen, casting the argument
 * to the type that kind expects. Kind 0 reacts to ticket info events by opening the SwissPass
 * traveller editor or a text dialog. Kind 1 shows a non-null text in a dialog, kind 2 applies the
 * class toggle to the order and kind 3 forwards to the activity's handleEvent. Any other kind
 * refreshes the view model. An argument of the wrong type makes the cast throw.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Intent
import ch.mnc.zvv.oneapp.business.profile.EditSwissPassTravellerActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import dialogs.DialogUtils

class TimetableEventHandler(
    private val activity: TimetableTicketOptionsActivity,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p0: Any?) {
        when (this.kind) {
            // Events of any other TicketInfoState subtype fall through with no action.
            0 -> {
                val event = p0 as TicketInfoState
                val activity = this.activity
                when (event) {
                    is TravellerSelectionItem -> {
                        val intent = Intent(activity, EditSwissPassTravellerActivity::class.java)
                        // bundleOf throws IllegalArgumentException if the traveller is not of a
                        // type a Bundle can hold.
                        intent.putExtras(androidx.core.os.bundleOf(Pair("BUNDLE_TRAVELLER", event.traveller)))
                        activity.startActivity(intent)
                    }
                    is MessageState -> {
                        DialogUtils.showTextDialog(activity, event.message, null, null, null, null, null, null, null, null, null, 2046)
                    }
                    is NoInfoState -> {
                        DialogUtils.showTextDialog(activity, activity.getString(R.string.timetable_seat_reservation_info_popup), null, null, null, null, null, null, null, null, null, 2046)
                    }
                }
            }
            1 -> {
                // A null value is ignored; the string itself is shown as the dialog text.
                val timetableDetailUrl = p0 as String?
                if (timetableDetailUrl != null) {
                    DialogUtils.showTextDialog(this.activity, timetableDetailUrl, null, null, null, null, null, null, null, null, null, 2046)
                }
            }
            2 -> {
                val value = p0 as Boolean
                val activity = this.activity
                // Only switching off warns. The loop stops at the first Class2 offer whose
                // auto-extension subscription is also Class2, so the dialog appears at most once
                // per toggle.
                if (!value) {
                    val list = activity.viewModel.offers
                    if (!list.isEmpty()) {
                        val iterator = list.iterator()
                        while (true) {
                            if (!iterator.hasNext()) {
                                break
                            }
                            val novaOffer = iterator.next()
                            val klass = novaOffer.klass
                            val productOptionsClass = ProductOptionsClass.Class2
                            if (klass == productOptionsClass) {
                                val leistung = novaOffer.autoExtensionAbo
                                if (leistung != null && leistung.klass == productOptionsClass) {
                                    DialogUtils.showResourceDialog(
                                        activity,
                                        R.string.timetable_auto_extension_class_change_message,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        126
                                    )
                                    break
                                }
                            }
                        }
                    }
                }
                val viewModel = activity.viewModel
                // true selects Class2 and false Class1; the offers are updated after the
                // preselection is set, as on resume only once travellers are chosen (the first
                // value comes before the loaded user is).
                val preselectedClass = if (value) ProductOptionsClass.Class2 else ProductOptionsClass.Class1
                viewModel.novaOrder.preselectedClass = preselectedClass
                // A null travellers value counts as empty here, and the preselection stays stored
                // either way.
                if (viewModel.travellers4.value?.isNotEmpty() == true) activity.viewModel.refreshTravellers()
            }
            3 -> {
                this.activity.handleEvent()
            }
            else -> {
                // Any kind other than 0 to 3 rebuilds the traveller items from the offers.
                this.activity.viewModel.refresh()
            }
        }
    }
}
