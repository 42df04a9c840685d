package logging

import java.util.concurrent.atomic.AtomicInteger

/**
 * Whether the state transitions are left out of the log: they are logged only while [count] is 0.
 */
class RequestStateHolder(bypass: Boolean) {
    val count = AtomicInteger(if (bypass) 1 else 0)
}
