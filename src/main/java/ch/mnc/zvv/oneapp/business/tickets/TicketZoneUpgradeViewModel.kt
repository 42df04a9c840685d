package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel

/**
 * View model of the zone extension screen. The screen's rows carry their number of zones in
 * their tags, so it holds no state of its own.
 */
class TicketZoneUpgradeViewModel(application: Application) : BaseViewModel(application)
