/*
 * Formats the text into dash-separated groups of three while it grows, caps it at 13 characters
 * and writes it to the view model's firstName, setting isSwissPassLinked once the length is
 * exactly 13.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.text.Editable
import ch.mnc.zvv.oneapp.helpers.TextWatcherHelper

class PhoneNumberTextWatcher(private val viewModel: OnboardingViewModel): TextWatcherHelper() {

    private var textGrowing: Boolean = false
    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        textGrowing = count > before
    }

    override fun afterTextChanged(editable: Editable) {
        if (textGrowing) {
            // Example: 1234567 becomes 123-456-7, and 123456 becomes 123-456- with a trailing
            // dash.
            val textAfter = editable.toString().replace("-", "").replace("(\\d{3})".toRegex(), "$1-")
            if (textAfter != editable.toString()) {
                editable.clear()
                editable.append(textAfter)
            }
        }

        if (editable.length > 13) {
            editable.delete(13, editable.length) // limit to 13 characters
        }

        viewModel.firstName = editable.toString()
        viewModel.isSwissPassLinked.set(editable.length == 13)
    }

}
