package ch.mnc.zvv.oneapp.business.home

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import ch.datatrans.payment.paymentmethods.PaymentMethodType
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

/** Home's half-fare-plus prompt for check-in (a class of its own: Home's composition keeps the first Koin of a test process). */
class HomeHalfFarePlusPromptTest : AppJobTest() {

    /** A half-fare-plus activated before it was valid leaves Home to offer its payment method for check-in: OK opens the check-in settings, and once back Home asks no more. */
    @Test
    fun homeOffersTheHalfFarePlusPaymentMethodForCheckInOnce() {
        Screens.runIdling { KoinJavaComponent.get<PaymentMethodRepositoryImpl>(PaymentMethodRepositoryImpl::class.java)
            .insertPaymentMethod(PaymentMethod(SavedPaymentMethod(PaymentMethodType.HALF_FARE_PLUS, "hta-alias"))) }
        AppHelpers.getPreferences().edit().putBoolean(PREFS_ASK_FOR_HTA_ON_CICO, true).commit()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val ask = home.getString(R.string.halbtax_plus_now_valid_ask_update_cico)
        Screens.idleUntil({ Screens.dialogMessage() == ask }, 10_000)
        assertEquals(ask, Screens.dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleUntil(millis = 200)
        val settings = shadowOf(home).nextStartedActivityForResult
        assertEquals(CicoSettingsActivity::class.java.name, settings?.intent?.component?.className)
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertFalse(home.askHTACico)
    }
}
