package injection

import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

/** The instance that Koin holds for [type], under [qualifier] when one is given. */
fun resolve(qualifier: Qualifier?, type: Class<*>): Any = KoinJavaComponent.get(type, qualifier)
