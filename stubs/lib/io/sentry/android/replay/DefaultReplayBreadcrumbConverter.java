// Stand-in for io.sentry:sentry-android-replay (not served here): no replay is recorded, so no breadcrumb
// becomes a replay event.
package io.sentry.android.replay;

import io.sentry.Breadcrumb;
import io.sentry.ReplayBreadcrumbConverter;
import io.sentry.SentryOptions;
import io.sentry.rrweb.RRWebEvent;

public final class DefaultReplayBreadcrumbConverter implements ReplayBreadcrumbConverter {
    public DefaultReplayBreadcrumbConverter(SentryOptions options) {
    }

    @Override
    public RRWebEvent convert(Breadcrumb breadcrumb) {
        return null;
    }
}
