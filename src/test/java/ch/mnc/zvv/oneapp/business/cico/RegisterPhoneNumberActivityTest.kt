package ch.mnc.zvv.oneapp.business.cico

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.cico.services.CicoAccessChecker
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.textfield.TextInputEditText
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standins.BackendStandIn

/** Registering a phone number: a code is sent to it, and only that code confirms it. */
class RegisterPhoneNumberActivityTest : AppJobTest() {

    private fun fields(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Asks for a code for the number typed and enters [code], or the one the stand-in "sent", in the dialog. */
    private fun confirm(activity: RegisterPhoneNumberActivity, code: String?) {
        activity.findViewById<View>(R.id.confirmButton).performClick()
        val dialog = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && fields(it.window!!.decorView).isNotEmpty() } }
        Screens.idleUntil({ dialog() != null }, 5_000)
        val sent = URL(BackendStandIn.baseUrl + "stub/sms?phone_number=%2B41791234567").readText()
        fields(dialog()!!.window!!.decorView).single().setText(code ?: Regex("\"otp\":\"(\\d+)\"").find(sent)!!.groupValues[1])
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleUntil({ activity.isFinishing }, 3_000)
    }

    @Test @Config(qualifiers = "en-rCH")
    fun theCodeSentToTheNumberConfirmsItAndOpensCheckInAccess() {
        val activity = Robolectric.buildActivity(RegisterPhoneNumberActivity::class.java).setup().get()
        // typed as a user in Switzerland writes it; the check-in needs it in the international form
        activity.findViewById<TextInputEditText>(R.id.inputEditText).setText("0791234567")
        confirm(activity, "000000")
        assertFalse(activity.isFinishing)
        // the refused code is told
        assertTrue(Screens.dialogMessage(), "wrong code" in Screens.dialogMessage())
        confirm(activity, null)
        assertTrue(activity.isFinishing)
        assertEquals("+41791234567", AppHelpers.getPreferences().getString("registered phone number", null))
        val checker = KoinJavaComponent.get<CicoAccessChecker>(CicoAccessChecker::class.java)
        checker.zalririxAccessDenied = true
        runBlocking { checker.refreshZalririxAccess() }
        assertFalse(checker.zalririxAccessDenied)
    }
}
