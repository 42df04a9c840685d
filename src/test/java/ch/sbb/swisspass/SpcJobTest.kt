package ch.sbb.swisspass

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import org.junit.BeforeClass

/** Base of the tests of the account's jobs: the app is pointed at the login stand-in too. One login a class: the SDK keeps the card it activated. */
abstract class SpcJobTest : AppJobTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheStandIns() {
            SpcStub.port
            Screens.useBackend()
        }
    }
}
