package app.di

import app.dao2.DiModuleBlock
import app.di.modules.DatabaseModule
import app.di.modules.serviceModule
import app.di2.LambdaDispatcher
import app.di3.MainRegistry
import app.di3.ServiceDefinition
import app.di3.SecondaryRegistry
import app.init.ConfigHolder
import app.registry.ColorMappings
import app.snapshot.SnapshotDefaults
import com.zalririx.sdk.api.ZalririxSdk
import org.koin.core.module.Module
import org.koin.dsl.module

/** A module filled by one of the shared module bodies, which take the module as their argument. */
private fun moduleOf(body: (Any?) -> Any?): Module = module { body(this) }

/**
 * Every module of the app for startKoin: the holders that build theirs, and one module for each
 * body that no holder builds (system services, HTTP, repositories, services, home and the area
 * screens). A later module's definition of a type replaces an earlier one's.
 */
fun appModules(): List<Module> = listOf(
    moduleOf(DiModuleBlock(6)),
    moduleOf(DiModuleBlock(8)),
    moduleOf(DiModuleBlock(9)),
    serviceModule,
    moduleOf(DiModuleBlock(10)),
    moduleOf(DiModuleBlock(11)),
    moduleOf(DiModuleBlock(12)),
    DatabaseModule,
    // The check-in SDK, built from the app's settings (the sample SdkModule is not loaded).
    module { single<ZalririxSdk> { ServiceDefinition(26)(this, it) as ZalririxSdk } },
    MainRegistry.registry,
    SecondaryRegistry.registry,
    moduleOf(DiModuleBlock(14)),
    moduleOf(DiModuleBlock(15)),
    moduleOf(LambdaDispatcher(1)),
    ConfigHolder.defaultConfig,
    moduleOf(LambdaDispatcher(6)),
    moduleOf(LambdaDispatcher(8)),
    ColorMappings.colorMappings,
    SnapshotDefaults.defaultConfig,
    AppModule,
    app.modules.AppModule.module,
)
