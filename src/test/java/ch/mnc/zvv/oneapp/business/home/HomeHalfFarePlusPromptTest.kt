/*
 * Checks two dialogs that Home shows on its own, driven by saved payment methods and a stored
 * preference. A Visa card that expires this month is saved first, and PREFS_ASK_FOR_HTA_ON_CICO is
 * set before Home is built. Home must then warn about the card, and OK starts the card update for
 * a result. Next a half-fare-plus payment method is saved, and a pause and resume makes Home look
 * again. This time it offers that method for check-in, and OK opens CicoSettingsActivity. Coming
 * back from there, even cancelled, leaves askHTACico false, and the card warning must have been
 * shown only once across both rounds.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PREFS_ASK_FOR_HTA_ON_CICO
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Home's half-fare-plus prompt for check-in (a class of its own: Home's composition keeps the first Koin of a test process). */
class HomeHalfFarePlusPromptTest : AppJobTest() {

    /** A half-fare-plus activated before it was valid leaves Home to warn about a card near its expiry, once (OK opens its credentials screen), and to offer its payment method for check-in: OK opens the check-in settings, and once back Home asks no more. */
    @Test
    fun homeWarnsAboutAnExpiringCardOnceAndOffersTheHalfFarePlusPaymentMethodForCheckInOnce() {
        val now = Calendar.getInstance()
        val repository = KoinJavaComponent.get<PaymentMethodRepositoryImpl>(PaymentMethodRepositoryImpl::class.java)
        // Calendar.MONTH counts from 0, so adding 1 gives the current month in the card's 1-based
        // form. In March, for example, MONTH is 2 and the card expires in month 3, the current
        // month.
        Screens.runIdling { repository.insertPaymentMethod(PaymentMethod(SavedCard(PaymentMethodType.VISA, "expiring-alias",
            CardExpiryDate(now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)), "4242xxxxxxxx4242", "Anna Muster"))) }
        // commit() writes the flag before Home is built, so Home finds it on its first check.
        AppHelpers.getPreferences().edit().putBoolean(PREFS_ASK_FOR_HTA_ON_CICO, true).commit()
        // The controller is kept so Home can be paused and resumed later.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        // The warning text is formatted with the card's masked number, and Home's dialog must show
        // exactly this text.
        val warning = home.getString(R.string.payment_method_expiration_warning, "4242xxxxxxxx4242")
        Screens.idleUntil({ Screens.dialogMessage() == warning }, 10_000)
        assertEquals(warning, Screens.dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A short idle lets the click's action run before the started activity is read.
        Screens.idleUntil(millis = 200)
        // OK on the warning must start an activity for a result, with UPDATE_CARD's request code.
        assertEquals(TransactionRequestType.UPDATE_CARD.intentCode, shadowOf(home).nextStartedActivityForResult?.requestCode)
        // The half-fare-plus method is saved only now, after the warning, so Home finds it when it
        // looks again.
        Screens.runIdling { repository.insertPaymentMethod(PaymentMethod(SavedPaymentMethod(PaymentMethodType.HALF_FARE_PLUS, "hta-alias"))) }
        // The pause and resume is what makes Home check the saved payment methods again.
        controller.pause().resume()
        val ask = home.getString(R.string.halbtax_plus_now_valid_ask_update_cico)
        Screens.idleUntil({ Screens.dialogMessage() == ask }, 10_000)
        assertEquals(ask, Screens.dialogMessage())
        // Of all dialogs shown so far, only one may carry the warning, so the second round must
        // not repeat it.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == warning })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleUntil(millis = 200)
        val settings = shadowOf(home).nextStartedActivityForResult
        assertEquals(CicoSettingsActivity::class.java.name, settings?.intent?.component?.className)
        // The check-in settings answer with RESULT_CANCELED and no data.
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        // Even after a cancel, Home must not ask again.
        assertFalse(home.askHTACico)
    }
}
