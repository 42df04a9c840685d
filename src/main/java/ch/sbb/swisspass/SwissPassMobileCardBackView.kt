/*
 * Builds the back face of the mobile card: it inflates its layout, checks that every required
 * child exists, collects the used ones in a binding and paints them with the loaded theme. Labels
 * get the muted text color and values the primary one, all in the light typeface. updateErrorState
 * later swaps the QR code and barcode for an error message through the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout
import ch.mnc.zvv.oneapp.integration.R
import databinding.SwissPassMobileCardBackBinding
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import views.ViewFinder

class SwissPassMobileCardBackView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(SwissPassMobileCardBackView::class.java)
    }

    @JvmField
    val binding: SwissPassMobileCardBackBinding

    init {
        // Inflated without attaching so that v is the layout's own root rather than this frame,
        // which the ConstraintLayout cast below depends on; addView then attaches it.
        val v = LayoutInflater.from(context).inflate(R.layout.swisspassmobile_card_back, this, false)
        addView(v)

        // Finds a required child of the inflated layout; a missing one fails with its resource name
        fun requireView(id: Int): View =
            ViewFinder.findChildViewById(id, v)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        val barcodeImage = requireView(R.id.barcode_image) as ImageView
        val barcodeImageContainer = requireView(R.id.barcode_image_container) as LinearLayout
        // The layout root itself must be a ConstraintLayout, otherwise construction fails with a
        // ClassCastException.
        val cardBackLayout = v as ConstraintLayout
        val cardQrcodeError = requireView(R.id.card_qrcode_error) as TextView
        val customerNumber = requireView(R.id.customerNumber) as TextView
        val customerNumberLabel = requireView(R.id.customerNumberLabel) as TextView
        // The three parent rows are only checked for presence; they are not kept in the binding.
        requireView(R.id.customerNumberParent) as LinearLayout
        val mNumber = requireView(R.id.mNumber) as TextView
        val mNumberLabel = requireView(R.id.mNumberLabel) as TextView
        requireView(R.id.mNumberParent) as LinearLayout
        val qrcodeImage = requireView(R.id.qrcode_image) as ImageView
        val sNumber = requireView(R.id.sNumber) as TextView
        val sNumberLabel = requireView(R.id.sNumberLabel) as TextView
        requireView(R.id.sNumberParent) as LinearLayout

        binding = SwissPassMobileCardBackBinding(
            barcodeImage, barcodeImageContainer, cardBackLayout, cardQrcodeError, customerNumber,
            customerNumberLabel, mNumber, mNumberLabel, qrcodeImage, sNumber, sNumberLabel
        )

        // Theme colors and typeface are applied only here, at construction, so nothing in this
        // view repaints them later.
        val theme = DrawableResources.loadTheme(context)
        val backgroundColor = theme.backgroundColor
        val mutedTextColor = theme.mutedTextColor
        val primaryTextColor = theme.primaryTextColor
        val lightTypeface = theme.lightTypeface

        cardBackLayout.setBackgroundColor(backgroundColor)
        cardQrcodeError.setBackgroundColor(backgroundColor)
        cardQrcodeError.setTextColor(primaryTextColor)
        sNumberLabel.setTextColor(mutedTextColor)
        sNumberLabel.setTypeface(lightTypeface)
        sNumber.setTextColor(primaryTextColor)
        sNumber.setTypeface(lightTypeface)
        customerNumberLabel.setTextColor(mutedTextColor)
        customerNumberLabel.setTypeface(lightTypeface)
        customerNumber.setTextColor(primaryTextColor)
        customerNumber.setTypeface(lightTypeface)
        mNumberLabel.setTextColor(mutedTextColor)
        mNumberLabel.setTypeface(lightTypeface)
        mNumber.setTextColor(primaryTextColor)
        mNumber.setTypeface(lightTypeface)
    }

    /**
     * Hides the QR code and barcode in every case. Invalid data takes precedence over a connection
     * problem, so (true, true) shows the invalid-data text, and (false, false) hides the error
     * too, leaving none of the three visible. Nothing here shows the codes again.
     */
    fun updateErrorState(isInvalidData: Boolean, isConnectionProblem: Boolean) {
        binding.qrcodeImage.visibility = GONE
        binding.cardQrcodeError.visibility = VISIBLE
        binding.barcodeImageContainer.visibility = GONE

        when {
            isInvalidData -> binding.cardQrcodeError.setText(R.string.error_spm_update_invalid)
            isConnectionProblem -> binding.cardQrcodeError.setText(R.string.error_spm_update_no_connection)
            else -> binding.cardQrcodeError.visibility = GONE
        }
    }
}
