package app.database.query

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/** Shared helpers that the module bodies call. */
object ResultFactory {

    /** Adds [definition] to [module] as a factory under its primary type, as Module.factory does. */
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun <T> register(definition: BeanDefinition<T>, module: Module): KoinDefinition<T> {
        val factory = FactoryInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return KoinDefinition(module, factory)
    }
}
