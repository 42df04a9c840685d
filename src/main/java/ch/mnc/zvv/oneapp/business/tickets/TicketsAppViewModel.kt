/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel

class TicketsAppViewModel(app: Application) : BaseViewModel(app)
