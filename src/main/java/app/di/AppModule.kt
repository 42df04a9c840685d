/*
 * Builds one Koin Module of factory definitions for the map and multicard view models, each of
 * whose creation functions is a DefinitionLambda picked by its index. The first definition is
 * indexed into the module directly; the rest are passed to ResultFactory.register together with
 * that same module. The finished module becomes AppModule, and the suppressions let the file call
 * members Koin keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import app.database.query.ResultFactory
import ch.mnc.zvv.oneapp.business.map.MapViewModel
import ch.mnc.zvv.oneapp.business.map.MapViewModel2
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * The run block executes once, when this file's class is initialized, so every use of AppModule
 * shares one Module.
 */
public val AppModule: Module =
    run {
        val localConfigTable: Module = Module()

        val definition: BeanDefinition<Any> =
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                primaryType = MapViewModel2::class,
                definition = DefinitionLambda(index = 0),
                kind = Kind.Factory,
            )

        // indexPrimaryType carries KoinInternalApi, hence the opt-in; the FactoryInstanceFactory
        // wrapper makes each resolution call the definition again rather than reuse an instance.
        @OptIn(KoinInternalApi::class)
        localConfigTable.indexPrimaryType(FactoryInstanceFactory(definition))

        // Every index passed to a DefinitionLambda here must match a branch of its invoke that
        // builds this primaryType; an index with no branch throws IllegalArgumentException only
        // when the view model is first resolved.
        ResultFactory.register(
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                primaryType = MapViewModel::class,
                definition = DefinitionLambda(index = 1),
                kind = Kind.Factory,
            ),
            localConfigTable,
        )

        // The multicard view models, each a Factory that takes the caller's parameters by position.
        listOf(
            ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel::class to 2,
            ch.mnc.zvv.oneapp.business.multicards.RegisteredPhoneViewModel::class to 4,
            ch.mnc.zvv.oneapp.business.multicards.ViaSelectionViewModel::class to 5,
            ch.mnc.zvv.oneapp.business.multicards.MulticardOrderViewModel::class to 6,
        ).forEach { (type, index) ->
            ResultFactory.register(
                BeanDefinition(
                    scopeQualifier = ScopeRegistry.rootScopeQualifier,
                    primaryType = type,
                    definition = DefinitionLambda(index = index),
                    kind = Kind.Factory,
                ),
                localConfigTable,
            )
        }

        localConfigTable
    }
