package ch.mnc.zvv.oneapp.business

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions

/**
 * Sentry options of the integration build. The DSN stays empty, which leaves the SDK disabled:
 * crash reports have no server to go to here.
 */
class InitSentry : Sentry.OptionsConfiguration<SentryAndroidOptions> {
    override fun configure(options: SentryAndroidOptions) {
        options.dsn = ""
        options.environment = "integration"
        options.release = "2.16.0.2-2026021015"
    }
}
