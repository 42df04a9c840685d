package com.zalririx.sdk.internal

import javax.inject.Provider

/**
 * The one companion store that all companion repositories share.
 */
internal class CompanionStoreFactory : Provider<CompanionStore> {
    private val store = CompanionStore()

    override fun get(): CompanionStore = store

    companion object {
        @JvmField
        val INSTANCE = CompanionStoreFactory()
    }
}
