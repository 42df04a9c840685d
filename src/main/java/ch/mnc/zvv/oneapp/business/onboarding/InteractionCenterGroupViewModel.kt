/*
 * Wraps one settings group for display, copying its name and icon file name and building an item
 * view model for each of its items, each tagged with the group name.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Settings

class InteractionCenterGroupViewModel(application: Application, val interactionCenterGroup: Settings.InteractionCenterGroup) : BaseViewModel(application) {

    val groupName = interactionCenterGroup.name
    val iconName = interactionCenterGroup.iconNameFile
    val itemViewModels = MyObservableArrayList(interactionCenterGroup.items.map { InteractionCenterItemViewModel(application, groupName, it) })
}
