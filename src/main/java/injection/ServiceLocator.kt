package injection

import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

/** Looks up a Koin definition by its class, for callers outside Koin components. */
object ServiceLocator {
    @JvmStatic
    fun <T : Any> get(qualifier: Qualifier?, type: Class<T>): T = KoinJavaComponent.get(type, qualifier)
}
