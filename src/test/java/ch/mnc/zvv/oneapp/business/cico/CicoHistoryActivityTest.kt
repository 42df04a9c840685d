package ch.mnc.zvv.oneapp.business.cico

import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import ch.mnc.zvv.oneapp.business.App
import ch.mnc.zvv.oneapp.business.Screens
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standins.AndroidKeyStoreStandIn
import standins.CicoStandIn

/** The journey history asks the check-in SDK's server; without a signed-in user the server refuses, and the screen says so. */
class CicoHistoryActivityTest : CicoJobTest() {

    @Test
    fun theHistoryOfAUserWhoIsNotSignedInShowsTheServersRefusal() {
        WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        val activity = Robolectric.buildActivity(CicoHistoryActivity::class.java).setup().get()
        val message = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        Screens.idleUntil({ message() != null }, 10_000)
        assertTrue(!activity.isFinishing && message().orEmpty().startsWith("Auth error"))
    }
}
