/*
 * Builds the front face of the mobile card: it inflates its layout, checks that the customer
 * image, QR code and error text exist, and bundles them with the root in a binding. It gives the
 * root and the error text the theme's background color. updateErrorState replaces the image and QR
 * code with an error message.
 */
package ch.sbb.swisspass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.integration.databinding.SwissPassMobileCardFrontBinding as SubtypeRegistry
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import views.ViewFinder

class SwissPassMobileCardFrontView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(SwissPassMobileCardFrontView::class.java)
    }

    @JvmField
    val binding: SubtypeRegistry

    init {
        // Inflated detached so v is the layout root itself, which the ConstraintLayout cast needs;
        // addView attaches it.
        val v = LayoutInflater.from(context).inflate(R.layout.swisspassmobile_card_front, this, false)
        addView(v)

        // Finds a required child of the inflated layout; a missing one fails with its resource name
        fun requireView(id: Int): View =
            ViewFinder.findChildViewById(id, v)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        // A root of any other type fails construction with a ClassCastException.
        val cardFrontLayout = v as ConstraintLayout
        val cardCustomerImage = requireView(R.id.card_customer_image) as ImageView
        val cardQrcode = requireView(R.id.card_qrcode) as ImageView
        val cardQrcodeError = requireView(R.id.card_qrcode_error) as TextView

        binding = SubtypeRegistry(cardFrontLayout, cardCustomerImage, cardQrcode, cardQrcodeError)

        val theme = DrawableResources.loadTheme(context)
        val backgroundColor = theme.backgroundColor

        cardFrontLayout.setBackgroundColor(backgroundColor)
        cardQrcodeError.setBackgroundColor(backgroundColor)
        cardQrcodeError.setTextColor(theme.primaryTextColor)
    }

    /**
     * Hides the customer image and QR code in every case. Invalid data takes precedence over a
     * connection problem, and with both flags false the error text is hidden as well, so the face
     * shows none of the three.
     */
    fun updateErrorState(isInvalidData: Boolean, isConnectionProblem: Boolean) {
        binding.cardCustomerImage.visibility = GONE
        binding.cardQrcode.visibility = GONE
        binding.cardQrcodeError.visibility = VISIBLE

        when {
            isInvalidData -> binding.cardQrcodeError.setText(R.string.error_spm_update_invalid)
            isConnectionProblem -> binding.cardQrcodeError.setText(R.string.error_spm_update_no_connection)
            else -> binding.cardQrcodeError.visibility = GONE
        }
    }
}
