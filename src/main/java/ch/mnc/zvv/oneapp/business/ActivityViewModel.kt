package ch.mnc.zvv.oneapp.business

import androidx.lifecycle.ViewModel
import ch.mnc.zvv.oneapp.extensions.getMainContext
import kotlin.coroutines.CoroutineContext

/**
 * State shared by the activities: the context that their UI tasks run in.
 */
class ActivityViewModel : ViewModel() {
    val mainDispatcher: CoroutineContext = getMainContext()
}
