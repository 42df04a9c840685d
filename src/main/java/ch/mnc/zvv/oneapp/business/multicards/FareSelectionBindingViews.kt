package ch.mnc.zvv.oneapp.business.multicards

import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import app.databinding.FareSelectionBindingBase
import ch.mnc.zvv.oneapp.integration.R

// The multicard options screen's views under the names the screen uses, read from the fields that
// the binding sets for them (see what FareSelectionBinding binds to each field).

/** The terms text, with its links. */
val FareSelectionBindingBase.acceptTermsTextView: TextView get() = hintText

/** The hint icon, shown with the hint. */
val FareSelectionBindingBase.infoIcon: AppCompatImageView get() = iconStart

/** The help icon at the end of the header. */
val FareSelectionBindingBase.closeIcon: AppCompatImageView get() = iconEnd

/** The button that is hidden while busy. */
val FareSelectionBindingBase.cancelButton: Button get() = secondaryButton

/** The button that is enabled once the order can go on. */
val FareSelectionBindingBase.continueButton: Button get() = actionButton

/** The first of two period segments. */
val FareSelectionBindingBase.periodLeftButton: RadioButton get() = optionFour

/** The second of two period segments. */
val FareSelectionBindingBase.periodRightButton: RadioButton get() = optionFive

/** The only period segment. */
val FareSelectionBindingBase.periodSingleButton: RadioButton get() = optionSix

/** The accepted-terms switch. */
val FareSelectionBindingBase.termsCheckBox: SwitchCompat get() = toggleOne

// The four surcharge options have no binding slot; they are looked up in the layout by id.

/** The surcharge option that picks Surcharge0. */
val FareSelectionBindingBase.surchargeOption0: RadioButton get() = root.findViewById(R.id.surchargeOption0)

/** The surcharge option that picks Surcharge1. */
val FareSelectionBindingBase.surchargeOption1: RadioButton get() = root.findViewById(R.id.surchargeOption1)

/** The surcharge option that picks Surcharge2. */
val FareSelectionBindingBase.surchargeOption2: RadioButton get() = root.findViewById(R.id.surchargeOption2)

/** The surcharge option that picks Surcharge3. */
val FareSelectionBindingBase.surchargeOption3: RadioButton get() = root.findViewById(R.id.surchargeOption3)
