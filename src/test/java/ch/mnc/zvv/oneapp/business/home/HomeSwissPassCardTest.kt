/*
 * Opens Home's ticket drawer with no travel card linked, and finds the "Link your travelcard" text
 * among the Compose semantics nodes in the drawer's dialog. It climbs to the node that has an
 * OnClick action, invokes it and checks that the travel card login starts. The test then links a
 * card by hand: it saves a main traveller with a technicalId and sets LoginStateHolder's state.
 * Home's page must then load its abos, and exactly three are expected.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Without a travel card, the ticket drawer's card opens the travel card login; once one is linked, the page lists its travelcards. */
class HomeSwissPassCardTest : AppJobTest() {

    @Test
    fun withoutATravelCardTheDrawersCardOpensTheLogin() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // expandFab opens the ticket drawer, and the drawer's content is shown in its own dialog
        // window.
        home.findViewById<android.view.View>(R.id.expandFab).performClick()
        // The lookup walks the dialog's views, keeps the Compose roots, and searches all their
        // semantics nodes. false means unmerged nodes, so a text is found on its own node even
        // inside a clickable parent. It returns null until the drawer has composed.
        val link = {
            home.ticketDrawer.dialog?.window?.decorView?.let { Screens.views(it) }.orEmpty().filterIsInstance<ViewRootForTest>()
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Link your travelcard" } == true }
        }
        Screens.idleUntil({ link() != null }, 10_000)
        var node = link()
        // The text node itself has no click action, so the loop climbs parents to the first node
        // that has OnClick.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // nextStartedActivity must be the LoginSwissPassActivity intent. The test fails here if
        // nothing was started.
        assertEquals(LoginSwissPassActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // The travel card linked by hand: the main traveller with the customer's technical id, then the login state
        runBlocking { KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java).saveTraveller(Traveller(firstname = "Beat", lastname = "Beispiel", technicalId = "T-2000", isMain = true)) }
        // The state is set after the traveller is saved, so when the page reacts the traveller is
        // already in the repository.
        LoginStateHolder.loginState.value = SwissPassMode.WITH_SWISSPASS_NO_SPM
        val page = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        Screens.idleUntil({ page.abosViewModel.abos.isNotEmpty() }, 10_000)
        // Exactly three abos must be listed for the linked travel card.
        assertTrue(page.abosViewModel.abos.size == 3)
    }
}
