/*
 * Continuation for a suspended TelemetryUploader.uploadTelemetry call; on resume it stores the
 * incoming value, sets label's sign bit and calls uploadTelemetry with null and itself, returning
 * that call's result.
 */
package com.zalririx.sdk.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadTelemetryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TelemetryUploader uploader;

    public UploadTelemetryContinuation(TelemetryUploader telemetryUploader, ContinuationImpl continuation) {
        super(continuation);
        this.uploader = telemetryUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.uploader.uploadTelemetry(null, this);
    }
}
