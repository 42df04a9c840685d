/*
 * Backs a two-page card pager: position 0 is the front of the card and position 1 is the back. The
 * variant passed in picks the layouts and view classes. Variant 0 uses the card front and back
 * views, and any other value uses the front and back fragment views. Each bind stores the page's
 * root view in frontView or backView, then replays the stored customerData into every page bound
 * so far. bindCustomerData stores its argument first and fills only the pages already bound, so
 * data and binding may arrive in either order.
 */
package ch.sbb.swisspass

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.integration.R
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

/**
 * Fixed for the adapter's lifetime. The same value picks the layouts in onCreateViewHolder and the
 * casts in onBindViewHolder and bindCustomerData, so the inflated roots must be of the cast
 * classes.
 */
class CardPagerAdapter(val variant: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until page 0 has been bound. It is typed as FrameLayout, and every use casts it to the
     * view class of the variant.
     */
    var frontView: FrameLayout? = null
    var backView: FrameLayout? = null
    /**
     * The last value given to bindCustomerData. It is replayed on each bind so that a page created
     * after the data arrived still gets filled.
     */
    var customerData: CustomerData? = null

    /**
     * Using the position as the view type means the front and back pages never share a recycled
     * holder. onCreateViewHolder treats type 1 as the back and every other type as the front.
     */
    override fun getItemViewType(position: Int): Int =
        position

    override fun getItemCount(): Int =
        2

    /**
     * Variant 0 wraps the inflated view in AboListItem. Every other variant wraps it in
     * PrimaryViewHolder after forcing the view to fill the pager.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(variant) {
        0 -> {
            val context = parent.context
            val inflater = LayoutInflater.from(context);
            val itemView = when (viewType) {
                1 -> inflater.inflate(R.layout.swisspassmobile_card_back_view, parent, false)
                else -> inflater.inflate(R.layout.swisspassmobile_card_front_view, parent, false)
            }
            AboListItem(itemView!!)
        }
        else -> {
            val context = parent.context

            val inflater = LayoutInflater.from(context)

            val itemView = when (viewType) {
                1 -> inflater.inflate(R.layout.swisspassmobile_back_fragment, parent, false)
                else -> inflater.inflate(R.layout.swisspassmobile_front_fragment, parent, false)
            }
            // Replaces whatever layout params the inflated root declared, so the page fills the
            // pager in both dimensions.
            itemView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            PrimaryViewHolder(
                itemView
            )
        }
    }

    /**
     * The cast to the variant's view class throws ClassCastException if the inflated root is some
     * other class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(variant) {
            0 -> {
                when (position) {
                    1 -> {
                        backView = holder.itemView as SwissPassMobileCardBackView
                    }
                    else -> {
                        frontView = holder.itemView as SwissPassMobileCardFrontView
                    }
                }
                // Rebinds both pages, not only the one just bound. When no data has been set, the
                // page keeps its inflated look.
                customerData?.let { bindCustomerData(it) }
            }
            else -> {
                when (position) {
                    1 -> {
                        backView = holder.itemView as SwissPassMobileBackView
                    }
                    else -> {
                        frontView = holder.itemView as SwissPassMobileFrontView
                    }
                }
                customerData?.let { bindCustomerData(it) }
            }
        }
    }

    /**
     * Stores data before touching any view, so a later onBindViewHolder replays it. With null
     * data, variant 0 puts any bound page into the error state. Other variants only clear the back
     * page's barcodeBitmap and leave every other view as it is.
     */
    fun bindCustomerData(data: CustomerData?) {
        when (variant) {
        0 -> {
            customerData = data
            frontView?.let { frontView ->
                frontView as SwissPassMobileCardFrontView
                val binding = frontView.binding
                val securityElement = data?.securityElement
                // Covers both a missing CustomerData and one without a security element. Neither
                // case can show a QR code, so the front switches to updateErrorState(true, false).
                if (data == null || securityElement == null) {
                    frontView.updateErrorState(true, false)
                } else {
                    with(data) {
                        // The photo is shown only when a bitmap exists, rounded by the dimen
                        // radius. Without one, the image view's visibility is left unchanged.
                        customerBitmap?.let { bitmap ->
                            val rounded = RoundedBitmapDrawableFactory.create(frontView.resources, bitmap)
                            rounded.setCornerRadius(frontView.resources.getDimension(R.dimen.customer_image_corner_radius))

                            val customerImageView = binding.cardCustomerImage as ImageView
                            customerImageView.setImageDrawable(rounded)
                            customerImageView.visibility = VISIBLE
                        }

                        // the QR code is only shown when the card is available
                        if (isCardAvailable) {
                            // With the card available and a QR bitmap present, scheduleUpdateNow
                            // decides the outcome. If it returns true, the QR gives way to
                            // updateErrorState(false, true). Otherwise the error text is hidden
                            // and the QR is shown. With no QR bitmap, the QR area is not touched.
                            qrBitmap?.let { qr ->
                                if (SwissPassMobileUpdateScheduler.scheduleUpdateNow(
                                        frontView.context,
                                        SwissPassMobileManager.settings,
                                        securityElement,
                                        false
                                        )
                                ) {
                                    frontView.updateErrorState(false, true)
                                } else {
                                    val errorTextView = binding.cardQrcodeError as TextView
                                    val sNumberImageView = binding.cardQrcode as ImageView

                                    errorTextView.visibility = GONE
                                    sNumberImageView.visibility = VISIBLE
                                    sNumberImageView.setImageBitmap(qr)
                                }
                            }
                        } else {
                            // This is the same error state as when scheduleUpdateNow returns true.
                            // An unavailable card and a due update look alike on the front.
                            frontView.updateErrorState(false, true)
                        }

                        SwissPassMobileCardFrontView.logger.info("show front customer data")
                    }
                }
            }
            // Fills the back page of variant 0. It follows the same rules as the front for missing
            // data and for the QR code.
            backView?.let { backView ->
                backView as SwissPassMobileCardBackView
                val binding = backView.binding
                val element = data?.securityElement

                if (data != null && element != null) {
                    with(data) {
                        // token is the VirtualCardId object. Its own virtualCardId field is the
                        // string printed as the M-number below.
                        val token = virtualCardId
                        val customer = element.customer
                        customer?.let { customer ->
                            (binding.customerNumber as TextView).text = customer.customerNumber
                        }

                        // The S-number is split into groups of three joined by dashes. For
                        // example, "123456789" becomes "123-456-789", and "12345" becomes
                        // "123-45". Without a card, both the label and the value are hidden.
                        if (element.card != null) {
                            (binding.sNumberLabel as TextView).visibility = VISIBLE
                            (binding.sNumber as TextView).visibility = VISIBLE
                            (binding.sNumber as TextView).text = element.card!!.sNumber.chunked(3).joinToString("-")
                        } else {
                            (binding.sNumberLabel as TextView).visibility = GONE
                            (binding.sNumber as TextView).visibility = GONE
                        }

                        // The M-number follows the same grouping rule as the S-number. Both label
                        // and value are hidden when there is no token or its id is null.
                        if (token?.virtualCardId != null) {
                            (binding.mNumberLabel as TextView).visibility = VISIBLE
                            (binding.mNumber as TextView).visibility = VISIBLE
                            (binding.mNumber as TextView).text =
                                token.virtualCardId!!.chunked(3).joinToString("-")
                        } else {
                            (binding.mNumberLabel as TextView).visibility = GONE
                            (binding.mNumber as TextView).visibility = GONE
                        }

                        // the QR code is only shown when the card is available
                        if (isCardAvailable) {
                            // The barcode container is made visible only when a bitmap exists. It
                            // is never hidden again here.
                            barcodeBitmap?.let { bitmap ->
                                (binding.barcodeImage as ImageView).setImageBitmap(bitmap)
                                (binding.barcodeImageContainer as LinearLayout).visibility = VISIBLE
                            }
                            // Applies the same scheduleUpdateNow rule as the front page, but uses
                            // the S-number QR bitmap.
                            sNumberQrBitmap?.let { qr ->
                                if (SwissPassMobileUpdateScheduler.scheduleUpdateNow(
                                        backView.context,
                                        SwissPassMobileManager.settings,
                                        element,
                                        false
                                        )
                                ) {
                                    backView.updateErrorState(false, true)
                                } else {
                                    (binding.cardQrcodeError as TextView).visibility = GONE
                                    (binding.qrcodeImage as ImageView).visibility = VISIBLE
                                    (binding.qrcodeImage as ImageView).setImageBitmap(qr)
                                }
                            }
                        } else {
                            backView.updateErrorState(false, true)
                        }

                        SwissPassMobileCardBackView.logger.info("show front customer data")
                    }
                } else {
                    // Reached when data or its security element is null, matching the front page's
                    // error state.
                    backView.updateErrorState(true, false)
                }

            }

        }
        else -> {
                // Unlike variant 0, null data here leaves the front page's views exactly as they
                // were.
                customerData = data
                frontView?.let { frontView ->
                    frontView as SwissPassMobileFrontView
                    if (data != null) with(data) {
                        // Inside the isCardAvailable branch, this value is never null, because
                        // isCardAvailable requires a security element.
                        val securityElement = securityElement
                        customerBitmap?.let { bitmap ->
                            val rounded = RoundedBitmapDrawableFactory.create(frontView.resources, bitmap)
                            rounded.setCornerRadius(frontView.resources.getDimension(R.dimen.customer_image_corner_radius))

                            (frontView.views.customerImage as ImageView).setImageDrawable(rounded)
                        }
                        // Names and numbers are written only when a customer exists. Otherwise,
                        // the text from an earlier bind stays on screen.
                        securityElement?.customer?.let { customer ->
                            (frontView.views.lastname as TextView).text = customer.lastname
                            (frontView.views.firstname as TextView).text = customer.firstname
                            (frontView.views.birthdayGender as TextView).text =
                                String.format("%s %s", customer.birthday, customer.gender)
                            (frontView.views.baseCardNumber as TextView).text =
                                customer.baseCardNumber

                            // Gives screen readers the localized label, then ": ", then the
                            // number, instead of the bare digits.
                            val baseCardNumberAccessible =
                                "${frontView.resources.getString(
                                    R.string.swiss_pass_card_number_accessible
                                )}: ${customer.baseCardNumber}"
                            (frontView.views.baseCardNumber as TextView).contentDescription =
                                baseCardNumberAccessible
                            (frontView.views.customerNumber as TextView).text = customer.customerNumber

                            val customerNumberAccessible =
                                "${frontView.resources.getString(
                                    R.string.customer_number
                                )}: ${customer.customerNumber}"
                            (frontView.views.customerNumber as TextView).contentDescription =
                                customerNumberAccessible
                        }

                        // the QR code is only shown when the card is available
                        if (isCardAvailable) {
                            qrBitmap?.let { qr ->
                                if (SwissPassMobileUpdateScheduler.scheduleUpdateNow(
                                        frontView.context,
                                        SwissPassMobileManager.settings,
                                        securityElement,
                                        false
                                        )
                                ) {
                                    // This variant uses updateStatus with the flags (true, false)
                                    // when an update is due. It uses (false, true) when the card
                                    // is unavailable, so the two cases stay distinct.
                                    frontView.updateStatus(true, false)
                                } else {
                                    (frontView.views.qrcodeError as TextView).visibility = GONE
                                    (frontView.views.qrcode as ImageView).visibility = VISIBLE
                                    (frontView.views.qrcode as ImageView).setImageBitmap(qr)
                                }
                            }
                        } else {
                            frontView.updateStatus(false, true)
                        }
                        SwissPassMobileFrontView.LOGGER.info("show front customer data")
                    }
                }
                backView?.let { backView ->
                    backView as SwissPassMobileBackView
                    // This is assigned before the null check, so null data clears the back page's
                    // barcode bitmap.
                    backView.barcodeBitmap = data?.barcodeBitmap
                    if (data != null) with(data) {
                        customerBitmap?.let { bitmap ->
                            val rounded = RoundedBitmapDrawableFactory.create(backView.resources, bitmap)
                            rounded.setCornerRadius(backView.resources.getDimension(R.dimen.customer_image_corner_radius))

                            (backView.views.customerImage as ImageView).setImageDrawable(rounded)
                        }

                        // The safe calls turn a missing customer or card into null text. The
                        // birthday line then reads "null null".
                        securityElement?.let { element ->
                            (backView.views.lastname as TextView).text = element.customer?.lastname
                            (backView.views.firstname as TextView).text = element.customer?.firstname
                            (backView.views.birthdayGender as TextView).text =
                                String.format("%s %s", element.customer?.birthday, element.customer?.gender)
                            (backView.views.sNumber as TextView).text = element.card?.sNumber

                            val cardNumberAccessible =
                                "${backView.resources.getString(
                                    R.string.swiss_pass_mobile_number_accessible
                                )}: ${element.card?.sNumber}"
                            (backView.views.sNumber as TextView).contentDescription =
                                cardNumberAccessible

                        }

                        // the QR code is only shown when the card is available
                        if (isCardAvailable) {
                            // Unlike the other QR paths, this one does not call scheduleUpdateNow.
                            // It sets the S-number QR directly and then always calls
                            // updateBarcodeImage. When the card is unavailable, nothing on the
                            // back changes.
                            sNumberQrBitmap?.let {
                                (backView.views.sNumberImage as ImageView).setImageBitmap(it)
                            }
                            backView.updateBarcodeImage()
                        }
                        SwissPassMobileBackView.LOGGER.info("show back customer data")
                    }
                }
            }
        }
    }
}
