/*
 * Builds the via choices for a start stop: one ViaLokalnetzItem for each lokalnetz string, in
 * input order. It also provides a subtitle formatted with the stop's name.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import app.ui.support.UiHelpers.requireAppContext
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Stop

class ViaSelectionViewModel(
    application: Application,
    from: Stop,
    lokalnetze: List<String>
) : BaseViewModel(application) {
    
    val stop: Stop = from
    @JvmField
    val viaItems = MyObservableArrayList<ViaLokalnetzItem>()
    @JvmField
    val subtitle: String = requireAppContext().getString(R.string.tickets_shop_via_selection_subtitle_only_from, from.name)

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block must
     * therefore stay below stop and viaItems, or it would read them before they are set.
     */
    init {
        viaItems.replaceAll(lokalnetze.map { ViaLokalnetzItem(getApplication(), stop, it) })
    }
}
