package ch.sbb.swisspass

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** The login from the profile screen, as the app runs it: the account login, then the mobile card's terms. */
class ProfileLoginTest : AppJobTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheStandIns() {
            SpcStub.port
            Screens.useBackend()
        }
    }

    @Test
    fun theProfileLogsInAndActivatesTheMobileCardOnceTheTermsAreAccepted() {
        logIn { terms -> assertEquals(SwissPassMobileAGBActivity::class.java.name, terms.component?.className) }
        Screens.idleUntil({ SwissPassMobileClient.instance.isSwissPassMobileAvailable() }, 20_000)
        assertTrue(SwissPassMobileClient.instance.isSwissPassMobileAvailable())
        assertEquals("Anna", SwissPassLoginClient.getInstance().user?.firstName)
    }
}
