/*
 * Holds one settings item's title and link, read once at construction, plus the name of the group
 * it came from.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.models.Settings

class InteractionCenterItemViewModel(application: Application, val groupName: String, interactionCenterItem: Settings.InteractionCenterItem) : BaseViewModel(application) {

    val title = interactionCenterItem.title
    val link = interactionCenterItem.link
}
