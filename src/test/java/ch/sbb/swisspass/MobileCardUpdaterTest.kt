package ch.sbb.swisspass

import ch.mnc.zvv.oneapp.business.Screens
import ch.sbb.spc.SwissPassMobileHolder
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standins.ConnectivityStandIn

/** A card whose token ran out is renewed by the updater (a worker that waits for the network) once the card asks for its barcode. */
class MobileCardUpdaterTest : SpcJobTest() {

    @Test
    @Config(shadows = [ConnectivityStandIn::class])
    fun theUpdaterRenewsACardWhoseTokenRanOut() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName   // WorkManager runs workers in the app's main process only
        logIn()
        Screens.idleUntil({ SwissPassMobileClient.instance.isSwissPassMobileAvailable() }, 20_000)
        // The card was last renewed long ago and its token ran out; the card view asks for its barcode when it shows.
        SwissPassMobileHolder.saveSecurityElement(SwissPassMobileHolder.loadSecurityElement()!!.copy(tokenValidity = "2026-01-01T00:00:00Z", timestamp = 0))
        SwissPassViewModel().refreshBarcode(app, false, true)
        Screens.idleUntil({ !SwissPassMobileHolder.isSecurityElementExpired(SwissPassMobileHolder.loadSecurityElement()) }, 20_000)
        assertFalse("the token still ran out", SwissPassMobileHolder.isSecurityElementExpired(SwissPassMobileHolder.loadSecurityElement()))
    }
}
