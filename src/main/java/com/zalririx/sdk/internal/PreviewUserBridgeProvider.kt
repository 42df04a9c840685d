package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.api.services.preview.PreviewUser

class PreviewUserBridgeProvider(
    private val module: SdkServiceModule,
    private val tokenStorageProvider: ga.b_2<*>,
    private val paymentsProvider: ga.b_2<*>,
    private val previewUserProvider: ga.b_2<*>,
    private val bridgeProvider: ga.b_2<*>
) : ga.b_2<UndoRecord> {
    
    /**
     * Every get resolves all four dependencies and casts them to concrete types. A provider that
     * returns another type fails with ClassCastException.
     */
    override fun get(): UndoRecord {
        val tokenStorage = tokenStorageProvider.get() as TokenListenerRegistry
        val payments = paymentsProvider.get() as UserPayments
        val previewUser = previewUserProvider.get() as PreviewUser
        val bridge = bridgeProvider.get() as DispatcherBridge
        return module.createPreviewUserApi(tokenStorage, payments, previewUser, bridge)
    }
}
