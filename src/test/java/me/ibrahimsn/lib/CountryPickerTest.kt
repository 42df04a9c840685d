/*
 * Opens the phone number registration screen, clicks the start icon of its input field, picks
 * Germany in the bottom sheet and checks that the field then holds that country's calling code,
 * 49.
 */
package me.ibrahimsn.lib

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.cico.RegisterPhoneNumberActivity
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric

/** Country picking for a phone number: the field's start icon shows the country's flag and opens the picker. */
class CountryPickerTest : AppJobTest() {

    /**
     * Searches the view tree depth first for a TextView whose text equals text exactly; children
     * are searched in index order, the first hit wins, and null means no match.
     */
    private fun text(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { text(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theChosenCountryPutsItsCallingCodeIntoTheEmptyField() {
        val activity = Robolectric.buildActivity(RegisterPhoneNumberActivity::class.java).setup().get()
        val input = activity.findViewById<TextInputLayout>(R.id.inputLayout)
        assertNotNull(input.startIconDrawable)
        input.findViewById<View>(com.google.android.material.R.id.text_input_start_icon).performClick()
        // Lets the click's work settle so the bottom sheet fragment is added before it is looked
        // up by tag.
        Screens.idleUntil()
        val picker = activity.supportFragmentManager.findFragmentByTag("countryPickerBottomSheet") as DialogFragment
        var row = text(picker.dialog!!.window!!.decorView, "Germany")
        // The label is only part of the row; climbing the parents reaches the first clickable
        // view, which takes the click.
        while (!row!!.isClickable) row = row.parent as View
        row.performClick()
        assertEquals("49", input.editText!!.text.toString())
    }
}
