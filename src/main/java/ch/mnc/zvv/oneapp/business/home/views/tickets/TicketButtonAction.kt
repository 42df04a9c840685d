/*
 * Dispatches a tapped ticket button. When a main traveller exists, it starts the matching order,
 * activity, shop or destination search at once. Otherwise it starts the login flow through the
 * launcher that belongs to that button.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import android.content.Intent

import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.tickets.TicketZoneUpgradeActivity

import components.openShop

internal suspend fun TicketButtonHandler.onTicketButton(button: TicketEvent) {
        // isLoggedIn suspends on a repository lookup, which is why this handler must be a suspend
        // function.
        if (isLoggedIn()) {
            when (button) {
                TicketEvent.ButtonZone110, TicketEvent.ButtonZone120, TicketEvent.ButtonZone100, TicketEvent.ButtonHalfFareDayPass -> {
                    TicketButtonHandler.startOrder(button, activity)
                }
                TicketEvent.ButtonClassicTicket -> {
                    startTicketOrder()
                }
                TicketEvent.ButtonGo -> {
                    activity.startActivity(Intent(activity, TicketZoneUpgradeActivity::class.java))
                }
                TicketEvent.ButtonShop -> {
                    openShop(activity)
                }
                TicketEvent.ButtonProducts -> {
                    destinationLauncher?.launchSearchStopActivity(SearchRequestType.TICKETSHOP_DESTINATION_REQUEST, null)
                }
            }
        } else {
            when (button) {
                TicketEvent.ButtonZone110, TicketEvent.ButtonZone120, TicketEvent.ButtonZone100, TicketEvent.ButtonHalfFareDayPass -> {
                    // Only the zone and half-fare day-pass buttons record which one was tapped,
                    // since all four share zoneLauncher and nothing else would tell them apart.
                    selectedButton = button
                    zoneLauncher?.launchLogin(activity)
                }
                TicketEvent.ButtonClassicTicket -> {
                    // Each launcher is nullable; if it hasn't been assigned, the tap does nothing.
                    orderLauncher?.launchLogin(activity)
                }
                TicketEvent.ButtonGo -> {
                    upgradeLauncher?.launchLogin(activity)
                }
                TicketEvent.ButtonShop -> {
                    shopLauncher?.launchLogin(activity)
                }
                TicketEvent.ButtonProducts -> {
                    productLauncher?.launchLogin(activity)
                }
            }
        }
    }
