/*
 * Front face of the mobile card: it inflates the swisspassmobile_front layout, looks up every
 * required child, bundles them into the binding object exposed as views, and applies the app
 * theme's colors and typefaces. updateStatus later switches the QR area between hidden and an
 * error message.
 */
package ch.sbb.swisspass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ch.mnc.zvv.oneapp.integration.databinding.SwisspassmobileFrontBinding as f1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import ch.mnc.zvv.oneapp.integration.R

import viewutil.ViewFinder

import org.slf4j.LoggerFactory

class SwissPassMobileFrontView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

   /**
    * The QR code is hidden in every case. An invalid update takes precedence over no connection
    * when choosing the error text. With neither flag set the error text is hidden too, which
    * leaves the QR area empty.
    */
   fun updateStatus (noConnection: Boolean, invalidUpdate: Boolean) {
       with(views) {
           qrcode.visibility = View.GONE
           val qrcodeError = qrcodeError
           qrcodeError.visibility = View.VISIBLE
           if (invalidUpdate) {
               qrcodeError.setText(R.string.error_spm_update_invalid)
               context
           } else if (noConnection) qrcodeError.setText(R.string.error_spm_update_no_connection)
           else qrcodeError.visibility = View.GONE
       }
   }

    /**
     * Assigned once in init from the looked-up children, so updateStatus can reach them without
     * further lookups.
     */
    val views: f1_2

    init {
        val layout = LayoutInflater.from(context).inflate(R.layout.swisspassmobile_front, this, false)
        addView(layout)

        // Every child is required; a missing one fails with its resource name
        fun <T : View> findViewById(id: Int): T = ViewFinder.findViewByIdRecursive<T>(id, layout)
                ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        val baseCardNumber = findViewById<TextView>(R.id.baseCardNumber)
        val birthdayGender = findViewById<TextView>(R.id.birthdayGender)
        // The guideline here and the name container below are looked up only so that a layout
        // lacking them fails at this point; their results are not kept.
        findViewById<Guideline>(R.id.center_guideline)
        val customerImage = findViewById<ImageView>(R.id.customer_image)
        val customerNumber = findViewById<TextView>(R.id.customerNumber)
        val firstname = findViewById<TextView>(R.id.firstname)
        val lastname = findViewById<TextView>(R.id.lastname)
        findViewById<LinearLayout>(R.id.name)
        val qrcode = findViewById<ImageView>(R.id.qrcode)
        val qrcodeError = findViewById<TextView>(R.id.qrcode_error)
        // The inflated root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val constraintLayout = layout as ConstraintLayout
        views = f1_2(
                baseCardNumber,
                birthdayGender,
                customerImage,
                customerNumber,
                firstname,
                lastname,
                qrcode,
                qrcodeError,
                constraintLayout
        )

        // Names and the QR error text get the bold typeface, while numbers and the birthday line
        // get the light one. Only the five text fields receive the theme's primary text color.
        val style = DrawableResources.getAppTheme(context)
        val lightFont = style.lightTypeface
        val mediumFont = style.boldTypeface

        val textColor = style.primaryTextColor

        constraintLayout.setBackgroundColor(style.backgroundColor)
        firstname.setTextColor(textColor)
        lastname.setTextColor(textColor)
        birthdayGender.setTextColor(textColor)
        baseCardNumber.setTextColor(textColor)
        customerNumber.setTextColor(textColor)

        firstname.typeface = mediumFont
        lastname.typeface = mediumFont
        qrcodeError.typeface = mediumFont
        customerNumber.typeface = lightFont
        baseCardNumber.typeface = lightFont
        birthdayGender.typeface = lightFont
    }

    companion object {
        val LOGGER = LoggerFactory.getLogger(SwissPassMobileFrontView::class.java)
    }
}
