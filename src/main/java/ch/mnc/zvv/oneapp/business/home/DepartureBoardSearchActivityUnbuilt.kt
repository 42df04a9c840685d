// A document-picker launcher of DepartureBoardSearchActivity that nothing launches, moved here as it stood: it
// calls readPlans(uri), which no file defines.
package ch.mnc.zvv.oneapp.business.home

import androidx.activity.result.contract.ActivityResultContracts
import timber.log.Timber

class DepartureBoardSearchActivityUnbuilt : androidx.activity.ComponentActivity() {
    private val pickerResultLauncher =  registerForActivityResult(ActivityResultContracts.OpenDocument()) {
        Timber.d("pickerResultLauncher %s", it)
        // The picker returns null when the user backs out without choosing a document.
        if (it != null) {
            readPlans(it)
        }

    }
}
