package ch.mnc.zvv.oneapp.business.profile

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Saves the traveller being edited: its receipt settings, the traveller, then the result. */
suspend fun EditTravellerActivity.saveTraveller() = SubmitTravellerCoroutine(this).run()

/** Deletes the traveller being edited, then closes the editor. */
fun EditTravellerActivity.delete() {
    lifecycleScope.launch { DeleteTravellerCoroutine(this@delete).run() }
}
