package dependencies

import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

/** The instance that Koin holds for [type], under [qualifier] when one is given. */
fun <T : Any> getDependency(qualifier: Qualifier?, type: Class<T>): T = KoinJavaComponent.get(type, qualifier)
