/*
 * Declares a view model with no members beyond what BaseViewModel provides.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel

class MulticardAppViewModel(application: Application) : BaseViewModel(application) {

}
