package concurrency

import java.util.concurrent.atomic.AtomicInteger

/**
 * A flag kept as an atomic 0 or 1 in [state], so that it can be set and consumed in one step.
 */
class AtomicFlag(initialValue: Boolean) {
    val state = AtomicInteger(if (initialValue) 1 else 0)
}
