/*
 * Tests the multicard list screen and the screens it leads to, under Robolectric, against a
 * backend the tests also call directly. Cards come either from a full purchase through the options
 * screen and payment sheet (buyALocalNetworkCard) or from direct backend calls that preorder, mark
 * paid and store the card in the repository (aPaidCard). Each test then builds
 * MyMulticardsActivity from the returned intent, whose extra names the card's transaction access
 * token. cardOf waits for that card's page, while rideFrom, modal and refundOverview run the
 * shared click sequences. Started activities are only queued on the shadow, so each test reads
 * their intents and builds the next screen by hand.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.databinding.FareSelectionBindingBase
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTicketsActivityTest
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderTest
import ch.mnc.zvv.oneapp.business.tickets.TicketsDialog
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.RefundReasonCode
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.ValidityState
import app.network.ApiClient
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.MulticardRepository
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.LocalTicketRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standins.BackendStandIn.post

class MyMulticardsActivityTest : AppJobTest() {

    /**
     * Walks the view tree depth first and collects every ListView, a parent before its children;
     * any other view that is not a group adds nothing, so a tree without a list gives an empty
     * result.
     */
    private fun lists(view: View): List<ListView> = when (view) {
        is ListView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theAddButtonOffersToOrderACardInTheShop() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(MyMulticardsActivity::class.java).setup().get()
        Screens.idleUntil()
        // The first idle lets the screen load before the button is pressed, and the short idle
        // after the click lets the chooser dialog show.
        activity.findViewById<View>(R.id.fab).performClick()
        Screens.idleUntil(millis = 200)

        // The chooser is the newest dialog; first() throws if its window holds no ListView, which
        // fails the test.
        val list = lists(ShadowDialog.getLatestDialog().window!!.decorView).first()
        val offered = list.adapter.getItem(0).toString()
        // Either label is accepted for the first row, the one for ordering a card or the one for
        // adding one.
        assertTrue(offered, offered in listOf(activity.getString(R.string.multicard_title_order), activity.getString(R.string.multicard_title_add)))
        shadowOf(list).performItemClick(0)
        Screens.idleUntil(millis = 200)
        // The click only queues the shop's intent on the shadow, so the test checks the queued
        // component's class name rather than a running screen.
        assertEquals(ShopMulticardsActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /** Buys a local-network card (test-paid) for the main traveller Anna; gives the list of cards that then opens. */
    private fun buyALocalNetworkCard(): Intent {
        // runBlocking lets the suspend repository calls finish before the options screen is built,
        // so that screen already sees the settings, the main traveller and a saved Visa card.
        runBlocking {
            MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true)
            // The ChangeListener binding is cast to PaymentMethodRepositoryImpl to insert the
            // card; the cast throws if Koin binds another type there.
            KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java).saveTraveller(
                Traveller(firstname = "Anna", lastname = "Muster", birthdate = 638928000000L, isMain = true, email = "anna@example.com"))
            (KoinJavaComponent.get<ChangeListener>(ChangeListener::class.java) as PaymentMethodRepositoryImpl).insertPaymentMethod(
                PaymentMethod(SavedCard(PaymentMethodType.VISA, "alias-1", CardExpiryDate(12, 2030), "4242xxxxxxxx4242", "Anna Muster")))
        }
        // The intent is the one the shop row labelled "Local network" would start, built by the
        // shop tests' helper.
        val options = Robolectric.buildActivity(MulticardOptionsActivity::class.java, ShopTicketsActivityTest.rowFrom(ShopMulticardsActivity::class.java, "Local network")).setup().get()
        val binding = options.binding as FareSelectionBindingBase
        // A ticket count above zero shows the offer has loaded, and only then is the terms box
        // ticked; continue is pressed once it turns enabled.
        Screens.idleUntil({ options.viewModel.ticketCount > 0 }, 10_000)
        binding.termsCheckBox.performClick()
        Screens.idleUntil({ binding.continueButton.isEnabled }, 5_000)
        binding.continueButton.performClick()
        var started: Intent? = null
        // Continue queues the payment sheet's intent, and the first started activity is taken as
        // that sheet.
        Screens.idleUntil({ shadowOf(options).nextStartedActivity?.also { started = it } != null }, 15_000)
        val sheet = Robolectric.buildActivity(TransactionSheetActivity::class.java, started).setup().get()
        // The mobile token is read only after the sheet is set up, from the registry the sheet's
        // transaction uses.
        val token = TransactionRegistry.transactionModel.mobileToken
        // The order is marked paid on the app's backend and on the payment server's test path,
        // whose base URL comes from a system property, before the card is paid on the sheet.
        post("stub/order/paid", "mobile_token" to token)
        post("", url = System.getProperty("datatrans.serverUrl") + "test/transactions/$token/paid")
        TicketOrderTest.payByVisa(sheet)

        // The first purchase asks first; then the list of cards opens on the bought one.
        Screens.idleUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); modal()?.isShown == true }, 20_000)
        // The wait above moves the main looper on by 100 ms per check, so delayed work can bring
        // up the first purchase's question; its positive button answers it, and then the list
        // opens.
        modal()!!.performClick()
        var list: Intent? = null
        val isList = { it: Intent -> it.component?.className == MyMulticardsActivity::class.java.name }
        // Each check drains every queued intent with toList before searching, so intents started
        // before the list's (such as the sheet's) are skipped.
        Screens.idleUntil({ generateSequence { shadowOf(options).nextStartedActivity }.toList().firstOrNull(isList)?.also { list = it } != null }, 5_000)
        assertTrue(Screens.texts(options).toString(), list != null)
        // list is set here, since the assertion above fails otherwise.
        return list!!
    }

    /**
     * The positive button of the newest AppCompat AlertDialog, or null while none shows; a
     * framework android.app.AlertDialog also gives null, so the expired-refund test reads its
     * alert separately.
     */
    private val modal = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE) }

    /** A local-network card ordered and paid by the test's own calls, stored as the app stores a bought one; gives its list's intent. */
    private fun aPaidLocalNetworkCard(): Intent = aPaidCard("product_type" to "multicard_zvv_lokalnetz")

    /** A card of the offer asked for, ordered and paid as above. */
    private fun aPaidCard(vararg offerOf: Pair<String, String>): Intent {
        // Takes the first offer the backend returns for one adult; the pairs passed in, such as
        // product type and zones, choose the card.
        val offer = post("nova/offers/v2/get", *offerOf, "traveller0type" to "ADULT").getJSONArray("offers").getJSONObject(0)
        // The preorder's total is the offer's own price, and the ids string books one unit of it:
        // offer id "x" gives "x/1". The returned transaction access token names the card from then
        // on.
        val token = post("ticket/preorder", "total_cost" to offer.getString("price"), "offerIdsAndAmounts" to offer.getString("id") + "/1").getString("transactionAccessToken")
        // Once the order is marked paid, getTickets has to return a multicard, or the !! fails the
        // test.
        post("stub/order/paid", "transaction_access_token" to token)
        Screens.runIdling {
            KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java).saveTraveller(
                Traveller(firstname = "Anna", lastname = "Muster", birthdate = 638928000000L, isMain = true, email = "anna@example.com"))
            // The main traveller is saved before the card so the list can fill it in; the card is
            // stored through the repository as a bought one would be.
            KoinJavaComponent.get<MulticardRepository>(MulticardRepository::class.java).storeMulticard(ApiClient.getApi().getTickets(token, null).multicard!!)
        }
        // The extra is the token the list scrolls to; cardOf reads the same extra to find the
        // page.
        return Intent(RuntimeEnvironment.getApplication(), MyMulticardsActivity::class.java).putExtra("BUNDLE_MFK_TAT_TO_SCROLL_TO", token)
    }

    /** The card's page once it can validate a ride. */
    private fun cardOf(cards: MyMulticardsActivity): MulticardDetailFragment {
        val token = cards.intent.getStringExtra("BUNDLE_MFK_TAT_TO_SCROLL_TO")
        // The lookup runs anew on every call, so a page recreated while idling is still found by
        // its token.
        val card = { cards.supportFragmentManager.fragments.filterIsInstance<MulticardDetailFragment>().firstOrNull { it.multicard.transactionAccessToken == token } }
        // An enabled validate button is the sign the page is ready; the assertion after it gives a
        // readable failure if the wait timed out.
        Screens.idleUntil({ card()?.binding?.confirmButton?.isEnabled == true }, 10_000)
        assertTrue("Validate one ride stays off", card()!!.binding!!.confirmButton.isEnabled)
        return card()!!
    }

    /**
     * Picks [stop] in the stop search that the card's stop field opens (or, [fieldFirst] false, that "Choose departure" opens),
     * confirms the ride and gives the card's rides on the phone.
     */
    private fun rideFrom(cards: MyMulticardsActivity, card: MulticardDetailFragment, stop: Stop, fieldFirst: Boolean = true): () -> List<Ticket> {
        (if (fieldFirst) card.binding!!.closeButton else card.binding!!.confirmButton).performClick()
        // With fieldFirst the close button opens the stop search, otherwise the confirm button
        // does; the search's queued intent is then answered with RESULT_OK and the stop, as the
        // search screen would answer it.
        var search: Intent? = null
        Screens.idleUntil({ shadowOf(cards).nextStartedActivity?.also { search = it } != null }, 5_000)
        shadowOf(cards).receiveResult(search, Activity.RESULT_OK, Intent().putExtra("stop", stop))
        // With the field first, confirm is pressed only after the stop is set; otherwise the
        // confirm click that opened the search carries on once the stop comes back.
        if (fieldFirst) card.binding!!.confirmButton.performClick()
        Screens.idleUntil({ modal()?.isShown == true }, 5_000)
        // The positive button confirms the ride.
        modal()!!.performClick()
        // Returns a function rather than a list so callers can poll it while the ride is stored;
        // it keeps only tickets tied to this card's token.
        return { Screens.runIdling { KoinJavaComponent.get<LocalTicketRepository>(LocalTicketRepository::class.java).getRecentTickets() }
            .filter { it.multicardTransactionAccessToken == card.multicard.transactionAccessToken } }
    }

    @Test
    fun theCardsTravellersAreChosenInTheTravellerSheetAndEachTakesARideWhileRidesAreLeft() {
        // The card is bought with zones "120" and the product type the pair names.
        val list = aPaidCard("product_type" to "multicard_zvv", "zones" to "120")
        // Two more travellers are saved, neither marked main; the second one has a half-fare flag.
        Screens.runIdling { KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java).saveTravellers(listOf(
            Traveller(firstname = "Lena", lastname = "Muster", birthdate = 1463011200000L), Traveller(firstname = "Peter", lastname = "Muster", birthdate = 478652400000, hasHalfFare = true))) }
        // Each ride's last description line is kept, which the assertions compare with traveller
        // names.
        val rides = { Screens.runIdling { KoinJavaComponent.get<LocalTicketRepository>(LocalTicketRepository::class.java).getRecentTickets() }
            .filter { it.multicardTransactionAccessToken == list.getStringExtra("BUNDLE_MFK_TAT_TO_SCROLL_TO") }.map { it.descriptionLines.last().text } }
        // The card's page (opened again after each ride, as its ride's ticket opens it): its Travellers heading opens the sheet with Anna, and Lena joins her
        for (taken in listOf(2, 4, 6)) {
            // Each round builds a fresh list screen from the same intent. The loop values are ride
            // totals after each round: 2 and 4, and the round for 6 stops before riding.
            val cards = Robolectric.buildActivity(MyMulticardsActivity::class.java, list).setup().get()
            val card = cardOf(cards)
            card.binding!!.statusText.performClick()
            val sheet = { cards.supportFragmentManager.fragments.filterIsInstance<TicketsDialog>().firstOrNull() }
            // The sheet is Compose, so texts are found through the semantics nodes, merged, of
            // each ViewRootForTest under the dialog's decor view; the last node whose text matches
            // exactly is taken.
            val sheetNode = { text: String -> sheet()?.let { Screens.views(it.dialog!!.window!!.decorView) }.orEmpty().filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
                .lastOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } }
            // tap runs the node's OnClick action directly and then idles; the !! fails the test if
            // no node has the text.
            val tap = { text: String -> sheetNode(text)!!.config[SemanticsActions.OnClick].action!!.invoke(); Screens.idleUntil() }
            // A traveller who is not preselected appearing in the sheet shows its list has been
            // drawn.
            Screens.idleUntil({ sheetNode("Peter Muster") != null }, 5_000)
            tap("Lena Muster")
            // Two rides left: Peter is greyed beside the two
            if (taken == 6) return assertTrue(SemanticsProperties.Disabled in sheetNode("Peter Muster")!!.config)
            // Submitting the sheet hands both chosen travellers to the card's page.
            tap(cards.getString(R.string.submit_button))
            // The card validates a ride for each
            assertEquals(cards.getString(R.string.multicard_my_mkf_devalue_button, "2"), card.binding!!.confirmButton.text.toString())
            card.binding!!.confirmButton.performClick()
            // After each round the recent tickets hold taken/2 pairs of the main traveller then
            // the second one; taken 4 gives four names in that order.
            Screens.idleUntil({ rides().size == taken }, 15_000)
            assertEquals(List(taken / 2) { listOf("Anna Muster", "Lena Muster") }.flatten(), rides())
        }
    }

    /**
     * The stop used by most ride tests; its rides are checked by didokFrom equalling the id it is
     * built with, 8503000.
     */
    private val zurichHb = Stop(8503000, "Zürich HB", 47.378177, 8.540192, true, false, true, false, "Zurich HB")

    @Test
    fun aPaidLocalNetworkCardIsListedAndValidatesOneRideFromTheStopChosenInTheStopSearch() {
        val list = buyALocalNetworkCard()
        val cards = Robolectric.buildActivity(MyMulticardsActivity::class.java, list).setup().get()
        val card = cardOf(cards)

        // The stop field opens the stop search; Zürich HB is picked, and once confirmed one ride is stamped from it for the main traveller.
        val rides = rideFrom(cards, card, zurichHb)
        // A ride is stored after the validation call returns, so the test polls rather than
        // reading once.
        Screens.idleUntil({ rides().isNotEmpty() }, 15_000)
        assertEquals(rides().toString(), listOf(8503000), rides().map { it.didokFrom })

        // The recent purchases show the card valid while its ride is.
        val recent = Robolectric.buildActivity(LastPurchasesActivity::class.java).setup().get()
        // Products are picked by runtime class simple name, which selects the card rows, and each
        // row's current validity is read.
        fun validity() = recent.viewModel.products.value.filter { it.javaClass.simpleName == "MulticardViewModel" }.map { it.validityFlow.value }
        // The looper is moved on by 100 ms per check so time-driven validity updates can run.
        Screens.idleUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ValidityState.Valid in validity() }, 10_000)
        assertTrue(validity().toString(), ValidityState.Valid in validity())
    }

    @Test
    fun ofTwoCardsTheShownPageIsWholeAndTheOtherPeeksInBesideIt() {
        // A first card is stored but its intent dropped, so the list holds two cards and opens on
        // the second.
        aPaidLocalNetworkCard()
        val cards = Robolectric.buildActivity(MyMulticardsActivity::class.java, aPaidLocalNetworkCard()).setup().get()
        val shown = cardOf(cards)
        // Gives a view's horizontal range on screen, from its left x to left plus width; left 40
        // with width 300 gives 40..340.
        fun span(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[0].let { it..it + view.width }
        fun cardSpan(page: MulticardDetailFragment) = span(page.requireView().findViewById(R.id.mainCard))
        // Of the other pages whose card starts left of the shown one, the nearest is kept; maxBy
        // throws if none lies to the left.
        val other = cards.supportFragmentManager.fragments.filterIsInstance<MulticardDetailFragment>().filter { it != shown }.map(::cardSpan).filter { it.first < cardSpan(shown).first }.maxBy { it.first }
        val pager = span(cards.findViewById(R.id.viewPager))
        // Peeking means the other card's right edge lies inside the pager but before the shown
        // card starts, while the shown card ends within the pager.
        assertTrue("$other, ${cardSpan(shown)} in $pager", other.last < cardSpan(shown).first && other.last > pager.first && cardSpan(shown).last <= pager.last)
    }

    @Test
    fun aRideFromAStopOfTwoLocalNetworksAsksWhichOneAndTakesTheChosenOne() {
        val cards = Robolectric.buildActivity(MyMulticardsActivity::class.java, aPaidLocalNetworkCard()).setup().get()
        val card = cardOf(cards)
        // With fieldFirst false the confirm button opens the stop search.
        val rides = rideFrom(cards, card, Stop(8503006, "Zürich Oerlikon", 47.411529, 8.544115, true, false, true, false, "Zurich Oerlikon"), fieldFirst = false)
        var asked: Intent? = null
        val started = ArrayList<Intent>()
        val isSelection = { it: Intent -> it.component?.className == MulticardDevaluationLokalnetzSelectionActivity::class.java.name }
        // Every started intent is kept in started across checks, so the Home check below sees all
        // of them, not only those after the selection.
        Screens.idleUntil({ started.addAll(generateSequence { shadowOf(cards).nextStartedActivity }); started.firstOrNull(isSelection)?.also { asked = it } != null }, 15_000)
        assertTrue("no local network asked for", asked != null)
        // The choice is not covered by Home: the ride did not come yet.
        assertTrue(started.toString(), started.none { it.component?.className == ch.mnc.zvv.oneapp.business.home.HomeActivity::class.java.name })

        // Both networks are offered; Glattal is picked, confirmed, and the ride is stamped in its zone.
        val selection = Robolectric.buildActivity(MulticardDevaluationLokalnetzSelectionActivity::class.java, asked).setup().get()
        Screens.idleUntil({ "Glattal" in Screens.texts(selection) }, 5_000)
        assertTrue(Screens.texts(selection).toString(), Screens.texts(selection).containsAll(listOf("Stadt Zürich", "Glattal")))
        val glattal = ArrayList<View>().also { selection.window.decorView.findViewsWithText(it, "Glattal", View.FIND_VIEWS_WITH_TEXT) }
        // Climbs from the text view to its first ancestor with a click listener, the row, and
        // clicks that.
        generateSequence(glattal.first()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The selection screen's result is handed back to the list screen by hand, with its own
        // code and intent.
        shadowOf(cards).receiveResult(asked, shadowOf(selection).resultCode, shadowOf(selection).resultIntent)
        Screens.idleUntil({ modal()?.isShown == true }, 5_000)
        modal()!!.performClick()
        Screens.idleUntil({ rides().isNotEmpty() }, 15_000)
        // After Glattal is picked the one ride is expected with zones "121".
        assertEquals(rides().toString(), listOf("121"), rides().map { it.zones })
    }

    @Test
    fun aCardRiddenElsewhereFirstAsksToResyncAndThenHoldsTheRidesTakenThere() {
        val cards = Robolectric.buildActivity(MyMulticardsActivity::class.java, aPaidLocalNetworkCard()).setup().get()
        val card = cardOf(cards)
        // The repository is called directly with ride index 0 and the main traveller's name from
        // the same stop, so the phone's next ride asks for an index already taken.
        Screens.runIdling { KoinJavaComponent.get<MulticardRepository>(MulticardRepository::class.java).getTicketsFromNovaMulticard(card.multicard.transactionAccessToken,
            card.multicard.secret, 0, mapOf("person0_firstname" to "Anna", "person0_lastname" to "Muster"), 8503000, null, null, null) }

        // The phone's ride takes the index the other one used: the backend refuses it, and OK resyncs the rides.
        val rides = rideFrom(cards, card, zurichHb)
        val message = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text.toString() }
        // The message is read from the newest dialog's message view; with no dialog the text is
        // the string "null", so the check just fails and polling goes on.
        Screens.idleUntil({ "taken already" in message() }, 15_000)
        assertTrue(message(), "taken already" in message())
        // OK on the refusal starts the resync; the ride taken elsewhere then appears among the
        // card's rides.
        modal()!!.performClick()
        Screens.idleUntil({ rides().isNotEmpty() }, 15_000)
        assertEquals(rides().toString(), listOf(8503000), rides().map { it.didokFrom })
    }

    @Test
    fun anExpiredCardsUnusedRidesAreAskedBackToACheckedIbanFromTheCardsMenu() {
        val list = aPaidLocalNetworkCard()
        val token = list.getStringExtra("BUNDLE_MFK_TAT_TO_SCROLL_TO")!!
        // The card is marked expired on the backend before the list is built.
        post("stub/multicard/expired", "transaction_access_token" to token)
        val cards = Robolectric.buildActivity(MyMulticardsActivity::class.java, list).setup().get()
        val card = { cards.supportFragmentManager.fragments.filterIsInstance<MulticardDetailFragment>().firstOrNull { it.multicard.transactionAccessToken == token } }
        // A failed refund amount on the card is the sign that the menu's refund leads to a refund
        // request.
        Screens.idleUntil({ card()?.multicard?.failedRefundAmount != null }, 10_000)
        card()!!.binding!!.menuButton.performClick()
        Screens.idleUntil({ card()!!.childFragmentManager.fragments.any { it is MulticardSubmenuSheet } }, 5_000)
        // The refund entry of the card's menu sheet is clicked through its view id.
        card()!!.childFragmentManager.fragments.filterIsInstance<MulticardSubmenuSheet>().first().requireView().findViewById<View>(R.id.refundableText).performClick()
        var started: Intent? = null
        Screens.idleUntil({ shadowOf(cards).nextStartedActivity?.also { started = it } != null }, 5_000)

        // The request form comes filled in with the main traveller; sending it asks for the IBAN.
        val request = Robolectric.buildActivity(MulticardRefundRequestActivity::class.java, started).setup().get()
        // Sending the form opens the IBAN screen, whose intent is caught below.
        Screens.clickNode(request, request.getString(R.string.multicard_manual_refund_action_register))
        Screens.idleUntil({ shadowOf(request).nextStartedActivity?.also { started = it } != null }, 5_000)
        val iban = Robolectric.buildActivity(MulticardRefundRequestIbanActivity::class.java, started).setup().get()
        // Searches the views level by level, then each Compose root's unmerged semantics nodes
        // level by level, and takes the first node that accepts text; it runs anew on each call.
        val field = { generateSequence(listOf<View>(iban.window.decorView)) { it.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null } }.flatten()
            .filterIsInstance<ViewRootForTest>().flatMap { root -> generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten() }
            .first { SemanticsActions.SetText in it.config } }

        // A wrong check digit is refused; a valid IBAN sends the request and shows its success.
        field().config[SemanticsActions.SetText].action!!(AnnotatedString("CH93 0076 2011 6238 5295 8"))
        // Sending with the first IBAN has to be refused on the same screen.
        Screens.clickNode(iban, iban.getString(R.string.multicard_manual_refund_action_register))
        // Both the invalid-IBAN text and the absence of any started screen are required.
        assertTrue(Screens.texts(iban).toString(), iban.getString(R.string.text_input_is_invalid_iban) in Screens.texts(iban) && shadowOf(iban).nextStartedActivity == null)
        field().config[SemanticsActions.SetText].action!!(AnnotatedString("CH93 0076 2011 6238 5295 7"))
        Screens.clickNode(iban, iban.getString(R.string.multicard_manual_refund_action_register))
        val isSuccess = { it: Intent -> it.component?.className == MulticardRefundRequestSuccessActivity::class.java.name }
        // toList drains the whole queue each time, so screens queued before the success one are
        // skipped.
        Screens.idleUntil({ generateSequence { shadowOf(iban).nextStartedActivity }.toList().firstOrNull(isSuccess)?.also { started = it } != null }, 10_000)
        assertTrue("no success screen", isSuccess(started!!))
        // The status is fetched with token and secret joined by "/"; single() fails unless exactly
        // one status comes back.
        val status = Screens.runIdling { ApiClient.getApi().getMulticardStatus(token + "/" + card()!!.multicard.secret) }
        assertTrue(status.toString(), status.single().manualRefundRequestDate != null)
    }

    /** Refund card in the card's menu: the refund overview that opens. */
    private fun refundOverview(cards: MyMulticardsActivity, card: MulticardDetailFragment): Intent {
        // Opens the card's menu, waits for its sheet and clicks the refund entry, as the
        // expired-card test does.
        card.binding!!.menuButton.performClick()
        Screens.idleUntil({ card.childFragmentManager.fragments.any { it is MulticardSubmenuSheet } }, 5_000)
        card.childFragmentManager.fragments.filterIsInstance<MulticardSubmenuSheet>().first().requireView().findViewById<View>(R.id.refundableText).performClick()
        var started: Intent? = null
        val isOverview = { it: Intent -> it.component?.className == ProductRefundOverviewActivity::class.java.name }
        // firstOrNull stops draining at the overview's intent, so intents queued after it stay on
        // the shadow.
        Screens.idleUntil({ generateSequence { shadowOf(cards).nextStartedActivity }.firstOrNull(isOverview)?.also { started = it } != null }, 10_000)
        assertTrue("no refund overview: ${Screens.texts(cards)}", started != null)
        return started!!
    }

    @Test
    fun aCardWithARideTakenListsItAndIsRefundedByItsPartialUseOffer() {
        val list = aPaidLocalNetworkCard()
        val first = Robolectric.buildActivity(MyMulticardsActivity::class.java, list).setup().get()
        // The ride is taken on a first screen, and the card is checked on a screen built again
        // afterwards.
        val rides = rideFrom(first, cardOf(first), zurichHb)
        Screens.idleUntil({ rides().isNotEmpty() }, 15_000)

        // The cards opened again (as the ride's ticket opens them) list the ride among the card's six, and the menu's refund takes the partial-use offer.
        val cards = Robolectric.buildActivity(MyMulticardsActivity::class.java, list).setup().get()
        val card = cardOf(cards)
        // Exactly one row holding a ticket shows the ride has reached the page's rows.
        Screens.idleUntil({ card.viewModel.extraRows.count { it.ticket != null } == 1 }, 5_000)
        // Six rows, only the first of which holds a ticket.
        assertEquals(listOf(true, false, false, false, false, false), card.viewModel.extraRows.map { it.ticket != null })
        // The overview's intent carries the refund offer, whose reason code is checked.
        val offer = refundOverview(cards, card).getParcelableExtra<NovaSavOffer>("BUNDLE_NOVA_SAV_OFFER")!!
        assertEquals(RefundReasonCode.PARTIAL_USE, offer.refundReasonCode)
    }

    @Test
    fun aCardThatExpiresWhileItsRefundOfferIsReviewedIsAskedBackToAnIbanAfterTheFailedRefundsAlert() {
        val list = aPaidLocalNetworkCard()
        val cards = Robolectric.buildActivity(MyMulticardsActivity::class.java, list).setup().get()
        // The overview's intent is taken while the card is still valid.
        var started: Intent? = refundOverview(cards, cardOf(cards))

        // The card expires while its unused rides' offer is reviewed: the refund fails, its alert says so, and Continue asks for the unused rides to an IBAN.
        post("stub/multicard/expired", "transaction_access_token" to list.getStringExtra("BUNDLE_MFK_TAT_TO_SCROLL_TO")!!)
        // The expiry is posted after the intent was made but before the overview is built, so the
        // offer predates the expiry.
        val overview = Robolectric.buildActivity(ProductRefundOverviewActivity::class.java, started).setup().get()
        // An e-mail is entered before submitting.
        overview.findViewById<TextView>(R.id.inputField).text = "anna@example.invalid"
        overview.findViewById<View>(R.id.submitButton).performClick()
        // This alert is a framework android.app.AlertDialog, which the modal helper does not
        // return.
        val alert = { ShadowDialog.getLatestDialog() as? android.app.AlertDialog }
        Screens.idleUntil({ alert()?.isShowing == true }, 10_000)
        // The alert's message has to equal the failed-refund string.
        assertTrue(Screens.texts(overview).toString(), shadowOf(alert()!!).message == overview.getString(R.string.multicard_refund_failed_alert))
        alert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val isRequest = { it: Intent -> it.component?.className == MulticardRefundRequestActivity::class.java.name }
        Screens.idleUntil({ generateSequence { shadowOf(overview).nextStartedActivity }.firstOrNull(isRequest)?.also { started = it } != null }, 10_000)
        // The request screen has to be started and the overview has to be finishing.
        assertTrue("no refund request: ${Screens.texts(overview)}", isRequest(started!!) && overview.isFinishing)
    }
}
