/*
 * Creates a telemetry uploader on each get by passing the value from retrofitSource to the service
 * module's create.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class TelemetryUploaderProvider(
    private val factory: SdkServiceModule,
    private val retrofitSource: RetrofitFactory
) : ScopedProvided<TelemetryUploader> {

    override fun get() = factory.create(retrofitSource.get())
}
