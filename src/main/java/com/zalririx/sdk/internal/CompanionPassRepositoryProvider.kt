/*
 * Builds a new CompanionRepository on each get call from the store held by
 * CompanionStoreFactory.INSTANCE, the remote API from the given provider and a pass manager, and
 * returns it as Any.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.companion.CompanionPassManager
import javax.inject.Provider

/**
 * The provider for the CompanionRepository.
 *
 * Creates a {@link CompanionRepository} instance using the provided factories.
 */
internal class CompanionPassRepositoryProvider(
    private val module: SdkServiceModule,
    private val remoteDataSourceProvider: CompanionApiProvider,
    private val passManagerProvider: Provider<CompanionPassManager>
) : Provider<Any> {
    override fun get(): Any {
        // Each cast throws ClassCastException when a provider yields an object of another type.
        val store: CompanionStore = CompanionStoreFactory.INSTANCE.get() as CompanionStore
        val remote: CompanionApi = remoteDataSourceProvider.get() as CompanionApi
        val companionPassManager: CompanionPassManager = passManagerProvider.get()

        return CompanionRepository(store, remote, companionPassManager,)
    }
}
