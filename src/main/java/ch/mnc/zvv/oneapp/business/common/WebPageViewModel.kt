/*
 * A view model for the application that exposes a page title and URL as read-only properties.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel

class WebPageViewModel(
    application: Application,
    val title:String,
    val url: String

) : BaseViewModel(application) {
}
