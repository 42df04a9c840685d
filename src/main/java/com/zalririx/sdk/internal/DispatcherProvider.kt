/*
 * Hands out the Main, IO and Default dispatchers under several names; every property and function
 * reads the Dispatchers object on each call.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers that the SDK runs its work on.
 */
class DispatcherProvider {
    val main: CoroutineDispatcher get() = Dispatchers.Main

    fun main(): CoroutineDispatcher = Dispatchers.Main

    fun IO(): CoroutineDispatcher = Dispatchers.IO

    val io: CoroutineDispatcher get() = Dispatchers.IO

    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Default and computation return the same dispatcher.
     */
    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    fun computationDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
