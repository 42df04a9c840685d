/*
 * Wraps one transport means in a view model that a binding layout can read.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.models.TransportMeans

class TransportMeansViewModel(application: Application, val transportMean: TransportMeans) : BaseViewModel(application) {
}
