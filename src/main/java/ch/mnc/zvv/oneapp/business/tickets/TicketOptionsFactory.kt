/*
 * Supplies, by kind, the object the activity needs. Kind 0 takes the pending purchase from the
 * TimetablePurchaseService in the activity's Koin scope. Any other kind builds a
 * TimetableTicketOptionsViewModel: it reads offers, novaOrder, forceFirstClass and the offers
 * message from the activity's timetable service into an OrderRequest. It then passes that request
 * with the activity's view model store, creation extras and Koin scope to n1.c_2.v0.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.timetable.services.TimetablePurchaseService
import support.getKoinScope

    class TicketOptionsFactory(@JvmField val activity: TimetableTicketOptionsActivity, @JvmField val kind: Int) : () -> Any {
        override fun invoke(): Any {
            val kind = kind
            val activity = activity
            // Every kind other than 0, such as 1 or -1, takes the view model branch.
            when (kind) {
                0 -> {
                    val i = TimetableTicketOptionsActivity.DEFAULT_OPTION
                    return getKoinScope(activity).a(TimetablePurchaseService::class, null, null).takePendingPurchase()
                }

                else -> {
                    val i = TimetableTicketOptionsActivity.DEFAULT_OPTION
                    // getTimetableService() is called four times, each with !!, so a null result
                    // throws NullPointerException before any view model is built.
                    val currentPurchase = activity.getTimetableService()!!
                    val offers = currentPurchase.offersResponse.offers
                    // Null offers become an empty list, so OrderRequest always receives a list.
                    val list = offers ?: emptyList()
                    val currentPurchase1 = activity.getTimetableService()!!
                    val novaOrder = currentPurchase1.novaOrder
                    val currentPurchase3 = activity.getTimetableService()!!
                    val forceFirstClass = currentPurchase3.forceFirstClass
                    val currentPurchase4 = activity.getTimetableService()!!
                    val message = currentPurchase4.offersResponse.message
                    val orderRequest = OrderRequest(list, novaOrder, forceFirstClass, message)
                    val viewModelStore = activity.viewModelStore
                    val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                    val scope = getKoinScope(activity)
                    return n1.c_2.v0(TimetableTicketOptionsViewModel::class, viewModelStore, defaultViewModelCreationExtras, null, scope, orderRequest) as TimetableTicketOptionsViewModel
                }
            }
        }
    }
