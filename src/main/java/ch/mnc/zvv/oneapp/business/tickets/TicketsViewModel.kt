/*
 * Declares a view model on BaseViewModel that exposes an optional observable NovaDVOffer field and
 * a TicketCallbacks listener as fields.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.models.NovaDVOffer

    class TicketsViewModel(application: Application, @JvmField val preferences: NonNullObservableField<NovaDVOffer>?, @JvmField val listener: TicketCallbacks) : BaseViewModel(application)
