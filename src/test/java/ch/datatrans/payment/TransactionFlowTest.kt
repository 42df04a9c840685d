/*
 * Runs whole transactions through the payment sheet under Robolectric against the server at
 * paymentServerUrl, which the companion sets as datatrans.serverUrl before any test. Most tests
 * get a token from the server's init through issued and start the sheet from a bare
 * ComponentActivity with startSheet. They then drive the method list and card form, and wait on an
 * Outcome until the sheet reports success, error or cancel. Posting a token's paid mark decides
 * between decline and success. One test stops the server to reach the retry dialog. Another checks
 * SavedPaymentMethod's JSON and Parcel round trips without a sheet.
 */
package ch.datatrans.payment

import android.app.AlertDialog
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import ch.datatrans.payment.api.Transaction
import ch.datatrans.payment.api.TransactionListener
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.api.TransactionSuccess
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TransactionException
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.GooglePayConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.datatrans.payment.paymentmethods.SavedReka
import ch.mnc.zvv.oneapp.integration.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standins.paymentServerPort
import standins.paymentServerUrl
import standins.startStandIn
import standins.stopStandIn

/**
 * Runs transactions through the payment sheet against the payment server stand-in
 * (stubs/datatrans), which knows only the tokens its init issued and declines unless the test marks the token paid.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionFlowTest {

    /**
     * Keeps what each callback passed. done turns true as soon as any one has arrived, so waitFor
     * stops at the first outcome.
     */
    private class Outcome : TransactionListener {
        var success: TransactionSuccess? = null
        var error: TransactionException? = null
        var cancelled = false

        override fun onTransactionSuccess(result: TransactionSuccess) {
            success = result
        }

        override fun onTransactionError(exception: TransactionException) {
            error = exception
        }

        /**
         * Only the fact of the cancel is kept, not the token passed with it.
         */
        override fun onTransactionCancel(mobileToken: String) {
            cancelled = true
        }

        val done get() = success != null || error != null || cancelled
    }

    /** Starts a transaction from a host screen the way the app does, and returns its sheet. */
    private fun startSheet(mobileToken: String, outcome: Outcome): TransactionSheetActivity {
        // A bare ComponentActivity as host shows that starting a transaction needs only
        // Transaction.subscribe and TransactionRegistry, not an app screen.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val transaction = Transaction(mobileToken)
        transaction.options.isTesting = true
        transaction.options.googlePayConfig =
            GooglePayConfig.Builder(listOf(PaymentMethodType.VISA, PaymentMethodType.MASTER_CARD), "Example").build()
        Transaction.subscribe(host, outcome)
        TransactionRegistry.startTransaction(host, transaction)
        // startTransaction only records an activity start on the host. The sheet runs once the
        // test builds that intent and calls setup.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(TransactionSheetActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(TransactionSheetActivity::class.java, intent).setup().get()
    }

    /**
     * Polls condition, running the main looper and sleeping 20 ms between checks. It fails with
     * "timed out" once 15 seconds of wall time pass. After the condition holds, it idles once more
     * so work already posted still runs.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun methodList(sheet: TransactionSheetActivity): RecyclerView {
        val list = sheet.findViewById<RecyclerView>(R.id.payment_methods)
        // The adapter fills only after the server answers, so the item count is awaited before the
        // layout that creates rows.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        // Without this layout the list has no child views, and tapMethod and the title scan would
        // find nothing.
        list.layout(0, 0, 1080, 4000)
        return list
    }

    private fun tapMethod(list: RecyclerView, title: String) {
        // first throws NoSuchElementException when no laid-out row's logo text equals title
        // exactly. Only rows inside the 4000-pixel layout count.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<LogoView>(R.id.logo).text == title }
        row.performClick()
    }

    /** Types into the card form and taps its Next item. */
    private fun enterCard(sheet: TransactionSheetActivity, number: String, expiry: String) {
        sheet.findViewById<EditText>(R.id.card_number).setText(number)
        sheet.findViewById<EditText>(R.id.expiry).setText(expiry)
        assertTrue(shadowOf(sheet).clickMenuItem(R.id.next))
        // One idle lets the form's check or its request start before the caller looks at the
        // result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun paymentIsDeclinedByDefault() {
        val outcome = Outcome()
        val sheet = startSheet(issued(), outcome)
        val list = methodList(sheet)
        // The stand-in offers Google Pay, but with its config set it is dropped when its wallet app is missing.
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<LogoView>(R.id.logo).text.toString() }
        assertTrue(titles.toString(), titles.contains("Visa"))
        assertTrue(!titles.contains("Google Pay"))

        tapMethod(list, "Visa")
        // Next without an expiry date keeps the form open and shows what is missing.
        enterCard(sheet, "4242424242424242", "")
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.card_hint).visibility)
        enterCard(sheet, "4242424242424242", "1230")
        // The payment is declined here because this token was never posted as paid.
        waitFor { outcome.done }

        assertNull(outcome.success)
        // The decline is an error, not a cancel. Its cause is a BackendException named DECLINED,
        // and the message starts "declined: ".
        val cause = outcome.error!!.cause as BackendException
        assertEquals("DECLINED", cause.name)
        assertTrue(outcome.error!!.message!!.startsWith("declined: "))
        // After the outcome, the sheet finishes itself.
        assertTrue(sheet.isFinishing)
    }

    @Test
    fun paymentPassesOnlyWhenTheTestMarksItPaid() {
        val token = issued()
        // The paid mark must answer 200 before the sheet starts. This way the token is paid when
        // the card payment arrives.
        val connection = java.net.URL("${paymentServerUrl}test/transactions/$token/paid").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        assertEquals(200, connection.responseCode)

        val outcome = Outcome()
        val sheet = startSheet(token, outcome)
        tapMethod(methodList(sheet), "Mastercard")
        // The expiry "0431" becomes month 4 of 2031, as the CardExpiryDate assertion below checks.
        enterCard(sheet, "5555444433331111", "0431")
        waitFor { outcome.done }

        val success = outcome.success!!
        assertEquals(PaymentMethodType.MASTER_CARD, success.paymentMethodType)
        val card = success.savedPaymentMethod as SavedCard
        // The mask keeps the first six and last four digits with x between them: 555544 and 1111
        // here.
        assertEquals("555544xxxxxx1111", card.maskedCardNumber)
        assertEquals(CardExpiryDate(4, 2031), card.cardExpiryDate)
        // A success carries a transaction id.
        assertNotNull(success.transactionId)
    }

    /**
     * Sends body as raw bytes and returns the response text. HttpURLConnection's inputStream
     * throws an IOException on an error status, so a failed call ends the test.
     */
    private fun post(path: String, body: String = ""): String {
        val connection = java.net.URL(paymentServerUrl + path).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }

    /** A token from the payment server's init, as the merchant's server gets it for a payment. */
    private fun issued() = org.json.JSONObject(post("v1/transactions/mobile")).getString("mobileToken")

    @Test
    fun aSavedCardPaysTheNextTransactionByItsAlias() {
        // The first transaction pays by card, so the success carries the SavedCard whose alias the
        // second one uses.
        val saving = issued()
        post("test/transactions/$saving/paid")
        val first = Outcome()
        val firstSheet = startSheet(saving, first)
        tapMethod(methodList(firstSheet), "Visa")
        enterCard(firstSheet, "4242424242424242", "1230")
        waitFor { first.done }
        val card = first.success!!.savedPaymentMethod as SavedCard

        // The merchant's server sets up the next payment with the saved card's alias, as the backend does for an order.
        val token = org.json.JSONObject(post("v1/transactions/mobile", "{\"alias\":\"${card.alias}\"}")).getString("mobileToken")
        post("test/transactions/$token/paid")
        val next = Outcome()
        val list = methodList(startSheet(token, next))
        // With an alias, the sheet offers exactly one method: the saved card.
        assertEquals(1, list.adapter!!.itemCount)
        // The row's title is the card's type and masked number. No card form is filled, so tapping
        // pays at once.
        tapMethod(list, "Visa 424242xxxxxx4242")
        waitFor { next.done }

        assertEquals(PaymentMethodType.VISA, next.success!!.paymentMethodType)
        // Nothing new is saved, so the app stores no second card.
        assertNull(next.success!!.savedPaymentMethod)
    }

    @Test
    fun backClosesTheSheetAsCancel() {
        val outcome = Outcome()
        val sheet = startSheet(issued(), outcome)
        methodList(sheet)
        // Back goes through the activity's dispatcher, as a hardware back press would.
        sheet.onBackPressedDispatcher.onBackPressed()
        waitFor { outcome.done }

        assertTrue(outcome.cancelled)
        assertTrue(sheet.isFinishing)
    }

    @Test
    fun unreachableServerOffersRetryAndCancel() {
        // With the server stopped, the sheet's first request fails and it shows an alert. The
        // finally restarts the server from the same source on the same port, so later tests still
        // reach it.
        stopStandIn(paymentServerPort)
        try {
            val outcome = Outcome()
            // The token is never issued, and no server answers for it anyway.
            startSheet("token-offline", outcome)
            waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            // The negative button gives up instead of retrying. Outcome sees this as
            // onTransactionCancel.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            waitFor { outcome.done }

            assertTrue(outcome.cancelled)
        } finally {
            startStandIn("stubs/datatrans/PaymentServer.java", "PaymentServer", port = paymentServerPort)
        }
    }

    @Test
    fun savedPaymentMethodsKeepTheirTypeThroughJsonAndParcel() {
        val card = SavedCard(PaymentMethodType.VISA, "alias-1", CardExpiryDate(4, 2031), "4242xxxxxxxx4242", "A. Muster")
        // create reads toJson's output back into an equal SavedCard, expiry month included.
        val fromJson = SavedPaymentMethod.create(card.toJson()) as SavedCard
        assertEquals(card, fromJson)
        assertEquals(4, fromJson.cardExpiryDate!!.month)

        // The parcel is rewound with setDataPosition(0) before reading, and recycled after.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(SavedReka("alias-2", CardExpiryDate(1, 2030), null), 0)
        parcel.setDataPosition(0)
        val fromParcel = parcel.readParcelable<SavedPaymentMethod>(SavedPaymentMethod::class.java.classLoader)
        parcel.recycle()
        // The parcel keeps the concrete type: a SavedReka comes back, not a plain
        // SavedPaymentMethod.
        assertTrue(fromParcel is SavedReka)

        // Unknown methods are skipped, and a Reka card needs its expiry date.
        assertNull(SavedPaymentMethod.create("""{"paymentMethod":"UNKNOWN","alias":"x"}"""))
        // create returns null for an unknown payment method. For REKA without an expiry date, it
        // throws IllegalArgumentException.
        val missingExpiry = runCatching { SavedPaymentMethod.create("""{"paymentMethod":"REKA","alias":"x"}""") }
        assertTrue(missingExpiry.exceptionOrNull() is IllegalArgumentException)
        // A VISA card with expiry month 1 of 2000, no masked number and no holder reports isValid
        // false.
        assertTrue(!SavedCard(PaymentMethodType.VISA, "a", CardExpiryDate(1, 2000), null, null).isValid)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheSdkAtItsStandIn() {
            // The property is set once, before any test of the class starts a sheet.
            System.setProperty("datatrans.serverUrl", paymentServerUrl)
        }
    }
}
