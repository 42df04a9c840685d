package ch.ubique.libs.okhttp.utils

import java.util.concurrent.locks.ReentrantLock

/**
 * One lock per resource key, so that work on different cache entries runs in parallel.
 */
internal class ResourceAccessSynchronization {

    private val locks = HashMap<String, ReentrantLock>()

    @Synchronized
    fun getLock(key: String): ReentrantLock = locks.getOrPut(key) { ReentrantLock() }
}
