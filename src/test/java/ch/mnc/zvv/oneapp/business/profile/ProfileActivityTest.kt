/*
 * Tests of the profile screens. ProfileActivity's three menu entries each start their own
 * activity, and TestTasksActivity's date field shows the picked time-shift date in the default
 * date-time format. A profile reloaded right after a session reset must report no travel card with
 * SPM. That last test sets the shared LoginStateHolder state first, then runs the reset and the
 * reload in the activity's lifecycleScope and waits for the captured value.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.services.SwissPassSessionHelper
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.integration.R
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDatePickerDialog
import java.text.DateFormat
import java.util.Date

class ProfileActivityTest : AppJobTest() {

    @Test
    fun theMenuOpensTheTravellersThePaymentMethodsAndTheSettings() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        Screens.idleUntil()
        // Each click's started intent is popped right after it, so the list holds one class name
        // per entry in click order, or null where nothing started.
        val opened = listOf(R.id.travellers, R.id.paymentMethod, R.id.settings).map { id ->
            activity.findViewById<View>(id).performClick()
            shadowOf(activity).nextStartedActivity?.component?.className
        }
        assertEquals(listOf(TravellersActivity::class.java.name, PaymentMethodsActivity::class.java.name,
            SettingsActivity::class.java.name), opened)
    }

    @Test
    fun theTestTasksShowTheChosenTimeShiftDateInItsField() {
        val activity = Robolectric.buildActivity(TestTasksActivity::class.java).setup().get()
        // Focusing containerSix opens the date picker, which the shadow returns as its latest
        // dialog.
        activity.findViewById<View>(R.id.containerSix).requestFocus()
        val picker = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        // Month 0 is January, so this picks 15 January 2027.
        picker.updateDate(2027, 0, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleUntil()

        // The expected text is formatted from the view model's stored timeShiftDate, so the test
        // checks that the field and the stored value agree, not that the field holds a fixed
        // string.
        assertEquals(DateFormat.getDateTimeInstance().format(Date(activity.viewModel.timeShiftDate)),
            activity.findViewById<EditText>(R.id.containerSix).text.toString())
    }

    @Test
    fun theProfileReloadedRightAfterTheLogoutsResetShowsTheLogin() {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // The shared state is set to travel card with SPM first, so a false value afterwards comes
        // from the reset and the reload, not from the starting state.
        LoginStateHolder.loginState.value = SwissPassMode.WITH_SWISSPASS_AND_SPM
        Screens.idleUntil()
        // As the confirmed logout runs (ProfileLoadContinuation): the session is reset, then the profile reloads.
        var withSpm: Boolean? = null
        // The coroutine runs in the activity's scope; withSpm stays null until awaitUserSession
        // returns, and the wait below polls for that.
        profile.lifecycleScope.launch {
            KoinJavaComponent.get<SwissPassSessionHelper>(SwissPassSessionHelper::class.java).resetSession()
            profile.viewModel.awaitUserSession()
            withSpm = profile.viewModel.swissPassWithSpm.value
        }
        Screens.idleUntil({ withSpm != null }, 5_000)
        assertEquals(false, withSpm)
    }
}
