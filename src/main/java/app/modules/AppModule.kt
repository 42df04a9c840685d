/*
 * Builds a Koin module with two factory definitions in the root scope, one for
 * DepartureBoardViewModel2 and one for DepartureItemViewModel. The first is wrapped in a
 * FactoryInstanceFactory and indexed directly on the module. The second is passed, together with
 * the module, to DefinitionRegistrar. The file-level opt-in and suppression let this code call
 * Koin's internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.modules

import org.koin.core.module.Module
import app.di.modules.ServiceDefinitions
import app.database.query.ResultFactory as DefinitionRegistrar
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardViewModel2
import ch.mnc.zvv.oneapp.business.departureboard.DepartureItemViewModel
import org.koin.core.registry.ScopeRegistry
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory

object AppModule {
    val module: Module = Module().apply {
        indexPrimaryType(FactoryInstanceFactory(BeanDefinition(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = DepartureBoardViewModel2::class,
            definition = ServiceDefinitions(29),
            kind = Kind.Factory,
        )))
        // ViewModelDefinition(0) builds each DepartureItemViewModel from the resolving scope and
        // five positional parameters.
        DefinitionRegistrar.register(BeanDefinition(
            scopeQualifier = ScopeRegistry.rootScopeQualifier,
            primaryType = DepartureItemViewModel::class,
            definition = ViewModelDefinition(0),
            kind = Kind.Factory,
        ), this)
    }
}
