package ch.mnc.zvv.oneapp.models

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.mnc.zvv.oneapp.integration.R
import kotlinx.parcelize.Parcelize
import m1.a_2
import app.ui.support.UiHelpers

@Parcelize
data class TripResponse(
    val trips: List<Trip>,
    val scrB: String?,
    val scrF: String?,
    val asyncPricesId: String?,
    val asyncPricesDelay: Long?,
) : Parcelable {

    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Product(
        val icon: Icon?,
        val name: String,
        val cls: String?,
        val line: String?,
        val catIn: String?,
        val internalName: String?,
        val lineId: String?,
        val catOut: String?,
        val routeIdxFrom: Int? = null,
        val routeIdxTo: Int? = null
    ) : Parcelable {
        val transportName: String?
            get() {
                // The icon text wins over the product name whenever it is present.
                return if (icon != null && icon.txt != null) {
                    icon.txt
                } else name
            }

        /**
         * A missing cls maps to 0. A non-numeric cls makes parseInt throw NumberFormatException.
         */
        val clsInt: Int
            get() = if (cls != null) Integer.parseInt(cls) else 0

        val transportNameColor: Int
            get() {
                // Without a foreground color the shared default text color is used.
                if (icon?.foregroundColorHex == null) {
                    return defaultTransportNameColor
                }
                // Black text on a black border takes the text color in night mode
                if (icon.borderColorHex == "#000000" && icon.foregroundColorHex == "#000000" && isNightMode()) {
                    return Color.parseColor(UiHelpers.requireAppContext().resources.getString(R.color.textColor))
                }
                return Color.parseColor(icon.foregroundColorHex)
            }

        val transportNameBackground: Drawable?
            get() = getProductBackground(
                R.drawable.background_product_bordered,
                R.drawable.background_product_colored
            )

        val realtimeBackground: Drawable?
            get() = getProductBackground(
                R.drawable.background_rounded_product_bordered,
                R.drawable.background_rounded_product_colored
            )

        @get:ColorInt
        val transportLineBackground: Int
            get() {
                val lineBackground: Int
                // Precedence is: no background hex gives the default grey, then the night-mode
                // line override, then the icon's own colors.
                if (icon?.backgroundColorHex == null) {
                    lineBackground = defaultTransportLineBackground
                } else if (adjustedNightModeColor != null) {
                    lineBackground = adjustedNightModeColor!!
                } else {
                    val backgroundColorHex = icon.backgroundColorHex
                    // A white background uses the foreground color for the line
                    lineBackground = Color.parseColor(
                        if (backgroundColorHex == "#FFFFFF") icon.foregroundColorHex else backgroundColorHex
                    )
                }
                // Black lines take the text color in night mode
                return if (lineBackground == Color.parseColor("#000000") && isNightMode()) {
                    Color.parseColor(UiHelpers.requireAppContext().resources.getString(R.color.textColor))
                } else lineBackground
            }

        @get:DrawableRes
        val transportIcon: Int?
            get() = TransportMeans.icon(if (cls != null) Integer.parseInt(cls) else null, catOut)

        @get:StringRes
        val transportIconAccessibility: Int?
            get() = TransportMeans.contentDescription(
                if (cls != null) Integer.parseInt(
                    cls
                ) else null, catOut
            )

        private fun getProductBackground(@DrawableRes bordered: Int, @DrawableRes colored: Int): Drawable? {
            // A border color takes precedence over a background color. With neither, no drawable
            // is returned.
            if (icon?.borderColorHex != null) {

                var transportNameBackground =
                    a_2.getDrawable(UiHelpers.requireAppContext(), bordered)

                if(transportNameBackground != null) {
                    if(icon.borderColorHex == "#000000" && isNightMode()) {
                        // A black border takes the text color in night mode
                        transportNameBackground.setTint(
                            Color.parseColor(
                                UiHelpers.requireAppContext().resources.getString(
                                    R.color.textColor
                                )
                            )
                        )
                    }
                    else {
                        if(adjustedNightModeColor != null) {
                            adjustedNightModeColor
                        }
                        else {
                            transportNameBackground.setTint(Color.parseColor(icon.borderColorHex))
                        }
                    }

                }
                return transportNameBackground
            } else if (icon?.backgroundColorHex != null) {

                var transportNameBackground =
                    a_2.getDrawable(UiHelpers.requireAppContext(), colored)

                if(transportNameBackground != null) {
                    // In the colored variant the night-mode line override wins over the icon's
                    // background color.
                    var nightModeColor = adjustedNightModeColor
                    if(nightModeColor != null) {
                        transportNameBackground.setTint( nightModeColor)
                    }
                    else {
                        transportNameBackground.setTint(Color.parseColor(icon.backgroundColorHex))
                    }



                }
                return transportNameBackground

            }
            return null
        }

        /**
         * This applies only in night mode. It returns the color of the first list that contains
         * lineId, or null when nothing matches.
         */
        private val adjustedNightModeColor: Int?
            get() {
                var valueFound : String? = null
                val uic = lineId
                    if(isNightMode()) {
                            // Line ids whose color is replaced in night mode
                            val lineColors = mapOf(
                                listOf("85:3849:004", "85:3849:009", "85:849:317", "85:849:751") to "#294DB6",
                                listOf("85:3849:017", "85:41:020", "85:849:704") to "#C00052",
                                listOf("85:3849:005", "85:849:305") to "#8F572D",
                                listOf("85:882:110") to "#5090E3",
                            )

                            for ((keys, value) in lineColors) {
                                if (keys.contains(uic)) {
                                    valueFound = value
                                    break
                                }
                            }
                            if (valueFound != null) {
                                return Color.parseColor(valueFound)
                            }
                        }
                return null
            }

        companion object {
            /**
             * This is evaluated once when the companion is initialised. A later night-mode change
             * does not update it.
             */
            val defaultTransportNameColor: Int =
                Color.parseColor(UiHelpers.requireAppContext().resources.getString(R.color.textColor))

            /**
             * This grey is used whenever a product has no background color or no products are
             * given.
             */
            val defaultTransportLineBackground: Int = Color.parseColor("#808080")

            /**
             * These helpers look only at the first product. A null or empty list yields the
             * default color or null.
             */
            fun getTransportName(products: List<Product>?): String? {
                val product = products?.firstOrNull()
                return product?.transportName
            }

            fun getTransportNameColor(products: List<Product>?): Int {
                return if (products == null || products.isEmpty()) defaultTransportNameColor else products.first().transportNameColor
            }

            fun getTransportNameBackground(products: List<Product>?): Drawable? {
                return if (products == null || products.isEmpty()) null else products.first()
                    .transportNameBackground
            }

            fun getTransportIcon(products: List<Product>?): Int? {
                return if (products == null || products.isEmpty()) null else products.first().transportIcon
            }

            fun getTransportIconAccessibility(products: List<Product>?): Int? {
                return if (products == null || products.isEmpty()) null else products.first()
                    .transportIconAccessibility
            }

            fun getRealtimeBackground(products: List<Product>?): Drawable? {
                return if (products == null || products.isEmpty()) null else products.first()
                    .realtimeBackground
            }

            @ColorInt
            fun getTransportLineBackground(products: List<Product>?): Int {
                return if (products == null || products.isEmpty()) defaultTransportLineBackground else products.first()
                    .transportLineBackground
            }

            fun getTransportLineBackgrounds(products: List<Product>?): List<TransportLineBackgroundSegment> {
                // With no products there is one default segment of weight 1 with no product
                // attached.
                if (products == null || products.isEmpty()) {
                    return listOf(
                        TransportLineBackgroundSegment(
                            defaultTransportLineBackground,
                            defaultTransportNameColor,
                            1f,
                            0,
                            0,
                            null,
                            1f
                        )
                    )
                }
                // The span runs from the first product's start index to the last product's end
                // index. A missing index counts as 0.
                val routeIdxFrom = products.firstOrNull()?.routeIdxFrom ?: 0
                val routeIdxTo = products.lastOrNull()?.routeIdxTo ?: 0
                val permilleTotal: Int = routeIdxTo - routeIdxFrom
                // A zero or negative span, for example when both indices are missing, falls back
                // to one full-width default segment. This also keeps the division below from
                // dividing by zero.
                if (permilleTotal <= 0) {
                    return listOf<TransportLineBackgroundSegment>(
                        TransportLineBackgroundSegment(
                            defaultTransportLineBackground,
                            defaultTransportNameColor,
                            1f,
                            0,
                            0,
                            null,
                            1f
                        )
                    )
                }
                // This is a running sum of weights. map visits products in order, so each segment
                // carries the total weight of itself and all earlier segments. For products
                // spanning 100–400 and 400–1000, the total is 900, the weights are 0.333 and
                // 0.667, and permilleTraveled is 0.333 and then 1.0.
                var permilleTraveled = 0f
                return products.map {
                    // Segment bounds are offsets from the route start, so the first segment starts
                    // at 0 when the indices are set.
                    val permilleSegmentStart = (it.routeIdxFrom ?: 0) - routeIdxFrom
                    val permilleSegmentEnd = (it.routeIdxTo ?: 0) - routeIdxFrom
                    val permilleSegment = permilleSegmentEnd - permilleSegmentStart
                    val weight = permilleSegment.toFloat() / permilleTotal.toFloat()
                    permilleTraveled += weight
                    TransportLineBackgroundSegment(
                        it.transportLineBackground,
                        it.transportNameColor,
                        weight,
                        permilleSegmentStart,
                        permilleSegmentEnd,
                        it,
                        permilleTraveled
                    )
                }
            }
        }
    }
}
