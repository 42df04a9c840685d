package utils

import com.google.android.material.textfield.TextInputLayout

/** Shows the end icon only while the layout's end icon mode asks for one. */
fun TextInputLayout.setupEndIcon() {
    isEndIconVisible = endIconMode != TextInputLayout.END_ICON_NONE
}
