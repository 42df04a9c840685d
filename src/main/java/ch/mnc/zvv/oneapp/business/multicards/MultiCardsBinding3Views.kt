package ch.mnc.zvv.oneapp.business.multicards

import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import app.databinding.MultiCardsBinding3
import ch.mnc.zvv.oneapp.integration.R

// The multicard options screen's views under the names the screen uses, read from the fields that
// the binding sets for them (see what FareSelectionBinding binds to each field).

/** The terms text, with its links. */
val MultiCardsBinding3.acceptTermsTextView: TextView get() = hintText

/** The hint icon, shown with the hint. */
val MultiCardsBinding3.infoIcon: AppCompatImageView get() = iconStart

/** The help icon at the end of the header. */
val MultiCardsBinding3.closeIcon: AppCompatImageView get() = iconEnd

/** The button that is hidden while busy. */
val MultiCardsBinding3.cancelButton: Button get() = secondaryButton

/** The button that is enabled once the order can go on. */
val MultiCardsBinding3.continueButton: Button get() = actionButton

/** The first of two period segments. */
val MultiCardsBinding3.periodLeftButton: RadioButton get() = optionFour

/** The second of two period segments. */
val MultiCardsBinding3.periodRightButton: RadioButton get() = optionFive

/** The only period segment. */
val MultiCardsBinding3.periodSingleButton: RadioButton get() = optionSix

/** The accepted-terms switch. */
val MultiCardsBinding3.termsCheckBox: SwitchCompat get() = toggleOne

// The four surcharge options have no binding slot; they are looked up in the layout by id.

/** The surcharge option that picks Surcharge0. */
val MultiCardsBinding3.surchargeOption0: RadioButton get() = root.findViewById(R.id.surchargeOption0)

/** The surcharge option that picks Surcharge1. */
val MultiCardsBinding3.surchargeOption1: RadioButton get() = root.findViewById(R.id.surchargeOption1)

/** The surcharge option that picks Surcharge2. */
val MultiCardsBinding3.surchargeOption2: RadioButton get() = root.findViewById(R.id.surchargeOption2)

/** The surcharge option that picks Surcharge3. */
val MultiCardsBinding3.surchargeOption3: RadioButton get() = root.findViewById(R.id.surchargeOption3)
