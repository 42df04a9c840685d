/*
 * Back side of the SwissPass mobile card. It inflates its layout, applies the app theme's colours,
 * typefaces and info drawables, and shows the barcode scaled to the size of the image view. An
 * info box is shown on creation unless SwissPassMobileHolder reports the info dialog as accepted.
 */
package ch.sbb.swisspass

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.integration.databinding.SwisspassmobileBackBinding
import ch.sbb.spc.SwissPassMobileHolder
import org.slf4j.LoggerFactory

class SwissPassMobileBackView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    val views: SwisspassmobileBackBinding
    /**
     * Unscaled source image. Assigning it does not redraw, so callers call updateBarcodeImage or
     * wait for the next layout change of the image view.
     */
    var barcodeBitmap: Bitmap? = null

    init {
        // The layout is inflated without attaching and then added, so the binding is made from the
        // inflated root that now sits inside this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.swisspassmobile_back, this, false)
        addView(view)
        views = SwisspassmobileBackBinding.bind(view)
        val appTheme = DrawableResources.appTheme(context)
        views.root.setBackgroundColor(appTheme.backgroundColor)
        views.firstname.setTextColor(appTheme.primaryTextColor)
        views.lastname.setTextColor(appTheme.primaryTextColor)
        views.birthdayGender.setTextColor(appTheme.primaryTextColor)
        views.sNumber.setTextColor(appTheme.primaryTextColor)

        views.infoFragmentContainer.setBackgroundColor(appTheme.backgroundColor)
        views.infoBorder.background = appTheme.cornerBackground
        views.infoIcon.setImageDrawable(appTheme.infoIcon)
        views.infoText.setTextColor(appTheme.primaryTextColor)
        views.infoOk.setTextColor(appTheme.accentColor)

        views.firstname.typeface = appTheme.boldTypeface
        views.lastname.typeface = appTheme.boldTypeface
        views.sNumber.typeface = appTheme.lightTypeface
        views.birthdayGender.typeface = appTheme.lightTypeface
        views.infoText.typeface = appTheme.lightTypeface
        views.infoOk.typeface = appTheme.lightTypeface

        // Rescales the barcode whenever the image view's bounds change, because its size is
        // unknown until layout.
        views.barcodeImage
            .addOnLayoutChangeListener { _: View?, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int ->
                updateBarcodeImage()
            }
        // Requires the mobile card storage to be initialised.
        val defaultUserSelected = SwissPassMobileHolder.isInfoDialogAccepted()
        if (!defaultUserSelected) {
            views.infoFragmentContainer.visibility = View.VISIBLE
            // The click only hides the box; nothing here records the acceptance, so a new view can
            // show it again.
            views.infoOk.setOnClickListener { views.infoFragmentContainer.visibility = View.GONE }
        }
    }

    fun updateBarcodeImage() {
        if (barcodeBitmap == null) {
            return
        }
        val width: Int = views.barcodeImage.width
        val height: Int = views.barcodeImage.height
        // Before the first layout the view measures 0 by 0, and createScaledBitmap rejects
        // non-positive sizes, so the work waits for the layout listener.
        if (height <= 0 || width <= 0) {
            return
        }
        // With filtering off, pixels are picked without smoothing and the barcode bars keep hard
        // edges. Each call makes a new bitmap and leaves the source unchanged.
        val newbitmap = Bitmap.createScaledBitmap(barcodeBitmap!!, width, height, false)
        views.barcodeImage.setImageBitmap(newbitmap)
    }

    companion object {
        val LOGGER = LoggerFactory.getLogger(SwissPassMobileBackView::class.java)
    }
}
