package ch.mnc.zvv.oneapp.extensions

import java.util.Calendar
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Will repeat the given action every 'minutes' minutes 'seconds' secs.
 * When 'seconds' is 0 the runs are aligned to the full minute (minute:00).
 */
fun CoroutineScope.alignedPeriodicAction(runInitially: Boolean = true, f: suspend (param: Any?) -> Unit, param: Any?, minutes: Int, seconds: Int): Job {
    var lastComplete: Long? = null

    return launch {
        if (runInitially && lastComplete == null) {
            f(param)
            lastComplete = currentCalendar().timeInMillis
        }

        // This loops until the Job is cancelled, and cancellation takes effect at delay.
        while (true) {
            // Next run: now plus the interval
            val c: Calendar = currentCalendar()
            c.add(Calendar.MINUTE, minutes)
            if (seconds == 0) {
                // With seconds 0 the target snaps to the full minute, e.g. 10:04:37 plus 5 minutes
                // gives 10:09:00.
                c.set(Calendar.SECOND, 0)
            } else {
                c.add(Calendar.SECOND, seconds)
            }
            var nextTime = c.timeInMillis

            if (lastComplete != null) {
                // Ensure we never take more than 'duration' for the request, always in aligned grid
                val c2: Calendar = currentCalendar()
                c2.timeInMillis = lastComplete!!
                c2.add(Calendar.MINUTE, minutes)
                if (seconds == 0) {
                    c2.set(Calendar.SECOND, 0)
                } else {
                    c2.add(Calendar.SECOND, seconds)
                }
                val nextAligned: Long = c2.timeInMillis

                // The earlier of the two targets wins, so a slow action cannot push the schedule
                // later. A negative delay returns at once.
                val delay = min(nextTime, nextAligned) - (currentCalendar().timeInMillis)
                kotlinx.coroutines.delay(delay)
            } else {
                kotlinx.coroutines.delay(nextTime - (currentCalendar().timeInMillis))
            }
            f(param)

            // Timing is based on when f finished, not when it started.
            lastComplete = currentCalendar().timeInMillis
        }
    }
}
