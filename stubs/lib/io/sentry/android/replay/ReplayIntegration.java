// Stand-in for io.sentry:sentry-android-replay (not served here). Session replay is a screen recorder: this
// stand-in records nothing and only gives sentry-android-core the integration and controller it installs.
package io.sentry.android.replay;

import android.content.Context;

import io.sentry.IScopes;
import io.sentry.Integration;
import io.sentry.NoOpReplayBreadcrumbConverter;
import io.sentry.ReplayBreadcrumbConverter;
import io.sentry.ReplayController;
import io.sentry.SentryOptions;
import io.sentry.protocol.SentryId;
import io.sentry.transport.ICurrentDateProvider;

import java.io.Closeable;

public final class ReplayIntegration implements Integration, Closeable, ReplayController {
    private final Context context;
    private final ICurrentDateProvider dateProvider;
    private ReplayBreadcrumbConverter breadcrumbConverter = NoOpReplayBreadcrumbConverter.getInstance();

    public ReplayIntegration(Context context, ICurrentDateProvider dateProvider) {
        this.context = context;
        this.dateProvider = dateProvider;
    }

    @Override
    public void register(IScopes scopes, SentryOptions options) {
    }

    @Override public void start() { }
    @Override public void startBuffering() { }
    @Override public void stop() { }
    @Override public void pause() { }
    @Override public void resume() { }
    @Override public void flush() { }
    @Override public void enableDebugMaskingOverlay() { }
    @Override public void disableDebugMaskingOverlay() { }
    @Override public void onAppForegrounded(boolean fromSessionUpdate) { }
    @Override public void onAppBackgrounded() { }
    @Override public void onAppSessionEnded() { }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public SentryId captureReplay(Boolean isTerminating) {
        return SentryId.EMPTY_ID;
    }

    @Override
    public SentryId getReplayId() {
        return SentryId.EMPTY_ID;
    }

    @Override
    public void setBreadcrumbConverter(ReplayBreadcrumbConverter converter) {
        breadcrumbConverter = converter;
    }

    @Override
    public ReplayBreadcrumbConverter getBreadcrumbConverter() {
        return breadcrumbConverter;
    }

    @Override
    public boolean isDebugMaskingOverlayEnabled() {
        return false;
    }

    @Override public void registerTraceId(SentryId traceId) { }
    @Override public void registerSegmentName(String segmentName) { }

    @Override
    public void close() {
    }
}
