package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Where the SDK's waits run, away from the main thread. */
object SchedulerHolder {
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
