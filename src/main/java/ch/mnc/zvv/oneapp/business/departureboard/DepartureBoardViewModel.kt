/*
 * Holds one transport line's filter entry. accessibilityLabel is derived from the selection state
 * through BoardActionHandler selector 0 and is recomputed whenever accessibilityEnabled changes.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import ch.mnc.zvv.oneapp.business.BaseViewModel

class DepartureBoardViewModel(
    app: Application,
    val transportElement: TransportElement,
    val filterTransport: ObservableField<TransportElement?>
) : BaseViewModel(app) {

    /**
     * Selection state of this line filter, shown in the accessibility label
     */
    val accessibilityEnabled = MutableLiveData(true)

    /**
     * The label starts as the selected variant, because accessibilityEnabled starts as true.
     */
    val accessibilityLabel = accessibilityEnabled.map(BoardActionHandler(this, 0))

}
