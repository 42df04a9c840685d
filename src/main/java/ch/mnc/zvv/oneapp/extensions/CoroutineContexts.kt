package ch.mnc.zvv.oneapp.extensions

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

// The coroutine contexts the screens and services launch on: the main thread for UI work, the
// default pool for computation, and the IO pool for disk and network.
val mainContext: CoroutineContext
    get() = Dispatchers.Main

fun mainContext(): CoroutineContext = mainContext

val defaultContext: CoroutineContext
    get() = Dispatchers.Default

fun defaultContext(): CoroutineContext = defaultContext

fun backgroundContext(): CoroutineContext = Dispatchers.IO

val backgroundDispatcher: CoroutineContext
    get() = Dispatchers.IO

fun backgroundDispatcher(): CoroutineContext = backgroundDispatcher

fun ioDispatcher(): CoroutineContext = Dispatchers.IO

fun ioContext(): CoroutineContext = Dispatchers.IO

fun uiContext(): CoroutineContext = Dispatchers.Main

fun appDispatcher(): CoroutineContext = Dispatchers.Main

fun launchContext(): CoroutineContext = Dispatchers.Main

@JvmName("mainContextOf")
fun getMainContext(): CoroutineContext = mainContext

@JvmName("defaultContextOf")
fun getDefaultContext(): CoroutineContext = defaultContext

fun getBackgroundContext(): CoroutineContext = backgroundContext()
