/*
 * View model exposing one UrlLink to a binding layout.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel

class UrlLinkViewModel(application: Application, val urlLink: UrlLink) : BaseViewModel(application) {

}
