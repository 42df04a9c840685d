/*
 * Tests of EditTravellerActivity's form against the traveller repository that Koin provides.
 * Saving needs both names, and a main traveller extra marks the new traveller as the main one. A
 * traveller passed as an extra can be deleted after a confirmation dialog. A birthdate from the
 * date picker enables the half-fare switch and shows in day.month.year form. Each test calls
 * Screens.useBackend first. Two tests delete every traveller before asserting, so a failing check
 * does not leave data behind.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import ch.mnc.zvv.oneapp.models.Traveller
import android.widget.Button
import android.widget.EditText
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class EditTravellerActivityTest : AppJobTest() {

    @Test
    fun aNewTravellerCanBeSavedOnceBothNamesAreTyped() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(EditTravellerActivity::class.java).setup().get()
        val save = activity.findViewById<Button>(R.id.saveTravellerButton)
        // Pending work runs before the check, so the disabled button is tested on a settled, empty
        // form, not just in its first layout.
        Screens.idleUntil()
        assertFalse(save.isEnabled)

        activity.findViewById<EditText>(R.id.firstnameEditText).setText("Anna")
        activity.findViewById<EditText>(R.id.lastnameEditText).setText("Muster")
        // The button enables only after both name changes are handled, so the test waits for it.
        Screens.idleUntil({ save.isEnabled })
        save.performClick()
        Screens.idleUntil({ activity.isFinishing }, 10_000)

        // The activity sets RESULT_OK for its caller before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        // The store must hold exactly one traveller, whose fullname joins the two names with a
        // space: Anna Muster.
        assertEquals(listOf("Anna Muster"), runBlocking { repository.getAllTravellers() }.map { it.fullname })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTravellerAddedWithoutATravelCardIsTheMainTraveller() {
        Screens.useBackend()
        // The login's "Continue without a travel card" opens the form with this extra.
        val activity = Robolectric.buildActivity(EditTravellerActivity::class.java, Intent().putExtra("main traveller", true)).setup().get()
        activity.findViewById<EditText>(R.id.firstnameEditText).setText("Beat")
        activity.findViewById<EditText>(R.id.lastnameEditText).setText("Keller")
        val save = activity.findViewById<Button>(R.id.saveTravellerButton)
        Screens.idleUntil({ save.isEnabled })
        save.performClick()
        Screens.idleUntil({ activity.isFinishing }, 10_000)

        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        val main = runBlocking { repository.findMainTraveller() }
        // Cleanup runs before the assertion, so a failing check still leaves the store empty for
        // the next test.
        runBlocking { repository.getAllTravellers().forEach { repository.deleteTravellerByUuid(it.uuid) } }
        assertEquals("Beat Keller", main?.fullname)
    }

    @Test
    fun aCoTravellerIsDeletedOnceTheDeletionIsConfirmed() {
        Screens.useBackend()
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        val berta = Traveller(firstname = "Berta", lastname = "Muster")
        runBlocking { repository.saveTraveller(berta) }
        // The saved instance is handed in as an extra, so the form edits an existing traveller and
        // offers the delete icon.
        val activity = Robolectric.buildActivity(EditTravellerActivity::class.java, Intent().putExtra("traveller", berta)).setup().get()
        Screens.idleUntil()

        activity.findViewById<View>(R.id.deleteIcon).performClick()
        // The delete icon raises a confirmation dialog; clicking its positive button (button1)
        // carries out the deletion, and the screen then finishes.
        ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1).performClick()
        Screens.idleUntil({ activity.isFinishing }, 10_000)

        assertTrue(activity.isFinishing)
        assertEquals(emptyList<String>(), runBlocking { repository.getAllTravellers() }.map { it.fullname })
    }

    @Test
    fun anAdultsHalfFareCardIsSavedWithTheTraveller() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(EditTravellerActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.firstnameEditText).setText("Max")
        activity.findViewById<EditText>(R.id.lastnameEditText).setText("Muster")
        // Focusing the birthdate field opens a DatePickerDialog instead of a keyboard, which the
        // test picks up as the latest dialog.
        activity.findViewById<EditText>(R.id.birthdateEditText).requestFocus()
        val picker = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // DatePicker months count from zero, so this is 2 March 1985, an adult's birthdate.
        picker.updateDate(1985, 2, 2)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The half-fare switch is found as the first SwitchCompat in the view tree, and the test
        // waits for it to enable once the birthdate is set.
        val halfFare = Screens.views(activity.window.decorView).filterIsInstance<androidx.appcompat.widget.SwitchCompat>().first()
        Screens.idleUntil({ halfFare.isEnabled })
        halfFare.performClick()
        val save = activity.findViewById<Button>(R.id.saveTravellerButton)
        Screens.idleUntil({ save.isEnabled })
        save.performClick()
        Screens.idleUntil({ activity.isFinishing }, 10_000)

        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        val saved = runBlocking { repository.getAllTravellers() }
        runBlocking { saved.forEach { repository.deleteTravellerByUuid(it.uuid) } }
        // Exactly one traveller was saved, with half fare on.
        assertEquals(listOf(true), saved.map { it.hasHalfFare })
    }

    @Test
    fun aBirthdatePickedShowsAsTheDateOfBirth() {
        Screens.useBackend()
        val activity = Robolectric.buildActivity(EditTravellerActivity::class.java).setup().get()
        val birthdate = activity.findViewById<EditText>(R.id.birthdateEditText)
        birthdate.requestFocus()
        val picker = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // Month 4 is May because months count from zero, so 3 May 2012 must show as 03.05.2012,
        // with day and month zero-padded and separated by dots.
        picker.updateDate(2012, 4, 3)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idleUntil({ birthdate.text.toString() == "03.05.2012" })
        assertEquals("03.05.2012", birthdate.text.toString())
    }
}
