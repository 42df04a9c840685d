/*
 * Creates a new payments adapter on each get, wrapping the preview user payments and dispatcher
 * bridge obtained from their providers at that moment.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.preview.PreviewUserPayments
import app.provider.ScopedProvided

internal class PreviewPaymentsProvider(
    private val module: SdkServiceModule,
    private val paymentsProvider: ScopedProvided<PreviewUserPayments>,
    private val bridgeProvider: ScopedProvided<DispatcherBridge>
) : ScopedProvided<UserPaymentsAdapter> {

    override fun get(): UserPaymentsAdapter {
        return UserPaymentsAdapter(
            previewUserPayments = paymentsProvider.get(),
            bridge = bridgeProvider.get()
        )
    }
}
