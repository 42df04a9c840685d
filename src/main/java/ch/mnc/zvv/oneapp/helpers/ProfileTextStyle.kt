package ch.mnc.zvv.oneapp.helpers

import android.text.TextUtils
import android.widget.TextView
import ch.mnc.zvv.oneapp.integration.R

/**
 * The look of the traveller's name in the action bar: one line, cut at its end, with the profile
 * icon before it.
 */
fun applyProfileTextStyle(textView: TextView) {
    textView.maxLines = 1
    textView.ellipsize = TextUtils.TruncateAt.END
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_button_profile_primary, 0, 0, 0)
}
