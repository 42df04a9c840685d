/*
 * Maps a travel-class choice and a stop-picker result onto CicoViewModel2 state.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.zalririx.sdk.api.domains.Station

internal fun CicoViewModel2.onTravelClassSelected(classIndex: Int) {
    val selected = classIndex == 1
    classSelectedState.value = selected
    // classIndex 1 gives selected and stores 2; any other value, e.g. 0, gives unselected and
    // stores 1.
    val index = if (selected) 2 else 1
    classSelection = index
}

internal fun CicoViewModel2.onStopSelected(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
        val data: Intent? = result.data
        if (data != null) {
            // The index picks from the service's current stop list.
            val stopIndex = data.getIntExtra("stop index", -1)
            val station: Station = cicoService.state.stops!![stopIndex]
            cicoService.selectStation(station)
        }
    }
}
