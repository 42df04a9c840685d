/*
 * Each get call pulls the token storage, payments, preview user and dispatcher bridge from their
 * providers and casts each one to its expected type. It then passes them to the module to build
 * the preview user API. The providers are untyped, so a provider returning the wrong type fails
 * with ClassCastException at get time, not at construction.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.api.services.preview.PreviewUser

internal class PreviewUserBridgeProvider(
    private val module: SdkServiceModule,
    private val tokenStorageProvider: ScopedProvided<*>,
    private val paymentsProvider: ScopedProvided<*>,
    private val previewUserProvider: ScopedProvided<*>,
    private val bridgeProvider: ScopedProvided<*>
) : ScopedProvided<User> {
    
    override fun get(): User {
        val tokenStorage = tokenStorageProvider.get() as TokenListenerRegistry
        val payments = paymentsProvider.get() as UserPayments
        val previewUser = previewUserProvider.get() as PreviewUser
        val bridge = bridgeProvider.get() as DispatcherBridge
        return module.createPreviewUserApi(tokenStorage, payments, previewUser, bridge)
    }
}
