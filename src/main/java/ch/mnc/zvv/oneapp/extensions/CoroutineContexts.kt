package ch.mnc.zvv.oneapp.extensions

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

// The coroutine contexts under the names the screens and services use: the main and default
// contexts are those of getMainContext() and getDefaultContext(); background work runs on the IO
// pool and UI work on the main thread.
val mainContext: CoroutineContext
    get() = getMainContext()

fun mainContext(): CoroutineContext = getMainContext()

val defaultContext: CoroutineContext
    get() = getDefaultContext()

fun defaultContext(): CoroutineContext = getDefaultContext()

fun backgroundContext(): CoroutineContext = Dispatchers.IO

fun getBackgroundContext(): CoroutineContext = backgroundContext()

val backgroundDispatcher: CoroutineContext
    get() = Dispatchers.IO

fun backgroundDispatcher(): CoroutineContext = backgroundDispatcher

fun ioDispatcher(): CoroutineContext = Dispatchers.IO

fun ioContext(): CoroutineContext = Dispatchers.IO

fun uiContext(): CoroutineContext = Dispatchers.Main

fun appDispatcher(): CoroutineContext = Dispatchers.Main

fun launchContext(): CoroutineContext = Dispatchers.Main

// Logs an uncaught failure of a launched coroutine instead of crashing the app.
fun logErrorHandler(): CoroutineContext = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }

fun mainDispatcher(): CoroutineContext = Dispatchers.Main
