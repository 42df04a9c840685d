package me.ibrahimsn.lib

import android.content.Context
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.model.Country
import app.util4.readCountriesJson
import ch.mnc.zvv.oneapp.business.ClickHandler
import com.google.android.material.textfield.TextInputLayout
import com.ralderel.sdk.core.internal.utils.parseCountries
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * The phone-number kit of a text-input layout: its start icon shows the chosen country's flag and
 * opens the country picker, and choosing a country puts its calling code into the empty field.
 */
class PhoneNumberKit(@JvmField val a: Context) {

    /** The layout that [d] attached; held weakly so that the screen can go. */
    @JvmField
    var e: WeakReference<TextInputLayout?> = WeakReference(null)

    /** The formatting watcher on the field, if any. */
    @JvmField
    var g: TextWatcher? = null

    fun d(textInputLayout: TextInputLayout) {
        e = WeakReference(textInputLayout)
    }

    companion object {

        /**
         * Makes the start icon open the country picker, and starts with the country of the device's
         * locale, or with the list's first one when the locale's country isn't listed.
         */
        @JvmStatic
        fun e(kit: PhoneNumberKit, activity: AppCompatActivity) {
            val input = kit.e.get() ?: return
            input.setStartIconOnClickListener(ClickHandler(4, kit, activity))
            val iso2 = Locale.getDefault().country.lowercase(Locale.ROOT)
            val countries = parseCountries(readCountriesJson(kit.a) ?: "[]")
            (countries.firstOrNull { it.iso2 == iso2 } ?: countries.firstOrNull())?.let { c(kit, it) }
        }

        /** Shows [country]'s flag as the start icon, and its calling code in the field while that is empty. */
        @JvmStatic
        fun c(kit: PhoneNumberKit, country: Country) {
            val input = kit.e.get() ?: return
            val flag = kit.a.resources.getIdentifier("country_flag_" + country.iso2, "drawable", kit.a.packageName)
            if (flag != 0) {
                input.startIconDrawable = ContextCompat.getDrawable(kit.a, flag)
            }
            val editText = input.editText ?: return
            if (editText.text.isNullOrEmpty()) {
                editText.setText(country.code.toString())
            }
        }
    }
}
