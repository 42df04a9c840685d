package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.business.AppJobTest
import org.junit.BeforeClass
import standins.AndroidKeyStoreStandIn
import standins.CicoStandIn

/** Base of the check-in tests: the app also points at the check-in SDK's server stand-in, and the phone's key store is stood in for. */
abstract class CicoJobTest : AppJobTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheCheckInServer() {
            CicoStandIn.pointTheApp()
            AndroidKeyStoreStandIn.install()
        }
    }
}
