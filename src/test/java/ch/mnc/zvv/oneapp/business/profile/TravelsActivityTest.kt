/*
 * Drives the receipts flow the way a user would, starting from a logged-in profile screen. Each
 * tap only records an intent, so started() takes that intent from the calling activity's
 * started-activity queue, and the next screen is built from it by hand. The paid ticket comes from
 * three direct backend posts: an offer, a preorder with the session's token, and a paid mark. The
 * download is checked through the chooser intent the details screen fires and the file it names in
 * filesDir.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.cico.CicoBottomSheet
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.integration.R
import di.AppComposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standins.BackendStandIn.post

/** Profile's Receipts lists a paid ticket, or says that there is none; its group and All purchases open the receipts' details, whose menu downloads them all as one PDF and offers it to a viewer. */
class TravelsActivityTest : AppJobTest() {

    @Test
    fun aPaidTicketsReceiptIsFetchedAsAPdfAndOfferedToAViewer() {
        // Every receipts screen below is started from this profile screen.
        val profile = logIn()
        // The preorder below sends this token as its accessToken. The !! fails the test at once if
        // none arrives.
        val token = Screens.runIdling { AppComposables.get(null, SwissPassSession::class.java).awaitReady() }!!
        // The receipts are opened only once the profile's view model reports this flag true.
        Screens.idleUntil({ profile.viewModel.swissPassWithSpm.value == true }, 10_000)
        // With no purchase yet, the receipts say so, and loading ends.
        profile.findViewById<View>(R.id.travels).performClick()
        // This is a first receipts screen, built before any purchase exists.
        val none = Robolectric.buildActivity(TravelsActivity::class.java, started(TravelsActivity::class.java.name, profile)).setup().get()
        Screens.idleUntil({ none.findViewById<View>(R.id.emptyText).visibility == View.VISIBLE }, 10_000)
        assertEquals("the empty text shows: ${Screens.texts(none)}", View.VISIBLE, none.findViewById<View>(R.id.emptyText).visibility)
        assertEquals("the loading bar is gone", View.GONE, none.findViewById<View>(R.id.loadingBar).visibility)
        // With nothing bought, the purchases row stays disabled, so tapping it could not open
        // details.
        assertEquals("no kind of purchase opens", false, none.findViewById<View>(R.id.containerFive).isEnabled)

        // A zone 110 single ticket (CHF 4.60), paid by the test's own call past the billing gate.
        val offer = post("nova/offers/v2/get", "zones" to "110", "product_number" to "52509", "traveller0type" to "ADULT")
            .getJSONArray("offers").getJSONObject(0)
        // The preorder pays the offer's own price for one unit of it. For an offer id "X",
        // offerIdsAndAmounts is "X/1".
        val order = post("ticket/preorder", "accessToken" to token, "total_cost" to offer.getString("price"),
            "offerIdsAndAmounts" to offer.getString("id") + "/1", "buyer_firstname" to "Anna", "buyer_lastname" to "Muster")
        // The order is marked paid by the transaction token that the preorder returned, so the
        // receipts can list it.
        post("stub/order/paid", "transaction_access_token" to order.getString("transactionAccessToken"))

        profile.findViewById<View>(R.id.travels).performClick()
        // A new receipts screen is needed because the earlier one loaded before the purchase and
        // would still show none.
        val travels = Robolectric.buildActivity(TravelsActivity::class.java, started(TravelsActivity::class.java.name, profile)).setup().get()
        // The test waits in two steps: first for the loaded response to hold a ticket, then for
        // the price to be drawn.
        Screens.idleUntil({ travels.viewModel.travelsResponse.get()?.tickets?.elements?.isNotEmpty() == true }, 10_000)
        Screens.idleUntil({ "CHF 4.60" in Screens.texts(travels) }, 5_000)
        assertEquals("the tickets' row shows their total", "CHF 4.60", travels.findViewById<TextView>(R.id.ticketsPrice).text.toString())
        // The ticket group's row starts the details for that group only.
        travels.findViewById<View>(R.id.containerFive).performClick()
        val details = Robolectric.buildActivity(TravelsDetailsActivity::class.java, started(TravelsDetailsActivity::class.java.name, travels)).setup().get()
        Screens.idleUntil({ Screens.texts(details).any { "4.60" in it } }, 5_000)
        assertTrue(Screens.texts(details).toString(), Screens.texts(details).any { "4.60" in it })
        // All purchases hands over every group's receipts, sorted.
        travels.findViewById<View>(R.id.containerSix).performClick()
        // This second details screen, built from the All purchases tap, must show the same price.
        val all = Robolectric.buildActivity(TravelsDetailsActivity::class.java, started(TravelsDetailsActivity::class.java.name, travels)).setup().get()
        Screens.idleUntil({ Screens.texts(all).any { "4.60" in it } }, 5_000)
        assertTrue(Screens.texts(all).toString(), Screens.texts(all).any { "4.60" in it })

        details.findViewById<View>(R.id.optionsButton).performClick()
        // requireView would throw before the sheet's view exists, so the test waits for that view
        // rather than for the fragment alone.
        Screens.idleUntil({ details.supportFragmentManager.fragments.any { it is CicoBottomSheet && it.view != null } }, 5_000)
        details.supportFragmentManager.fragments.filterIsInstance<CicoBottomSheet>().first().requireView().findViewById<View>(R.id.downloadAll).performClick()
        var chooser: Intent? = null
        // Each poll removes one started intent. Non-chooser intents are dropped until the chooser
        // arrives, and it is kept in chooser.
        Screens.idleUntil({ generateSequence { shadowOf(details).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }?.also { chooser = it } != null }, 10_000)
        // The chooser wraps the viewer's intent in EXTRA_INTENT, and that intent carries the PDF
        // type and the file's URI.
        val viewer = chooser?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals("a viewer is offered the receipt: $chooser", "application/pdf", viewer?.type)
        // The file is looked up in filesDir by the URI's last path segment. ISO_8859_1 maps each
        // byte to one char, so the binary PDF survives and its text can be searched.
        val pdf = String(java.io.File(details.filesDir, viewer!!.data!!.lastPathSegment!!).readBytes(), Charsets.ISO_8859_1)
        // "%PDF" is the header every PDF file starts with.
        assertTrue("the saved receipt is a PDF of the paid ticket: ${pdf.take(400)}", pdf.startsWith("%PDF") && "CHF 4.60" in pdf)
    }

    /**
     * Returns the first intent, started from [from], whose component class is [name], waiting up
     * to 10 seconds.
     */
    private fun started(name: String, from: android.app.Activity): Intent {
        var intent: Intent? = null
        // generateSequence stops at the first null, once the queue is empty. Intents of other
        // classes met on the way are consumed and are lost to later calls.
        Screens.idleUntil({ generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == name }?.also { intent = it } != null }, 10_000)
        // On a timeout, the failure message lists the texts on the calling screen.
        return intent ?: error("$name did not start from ${from.javaClass.simpleName}: ${Screens.texts(from)}")
    }
}
