package app.util3

import android.graphics.Color
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * A colour of the chat configuration: red, green and blue from 0 to 255 and an alpha from 0 to 1.
 * It travels to the web page as {"red", "green", "blue", "alpha"}.
 */
data class ColorValue(val red: Int, val green: Int, val blue: Int, val alpha: Float) {

    fun toColorInt(): Int = Color.argb((alpha.coerceIn(0f, 1f) * 255).roundToInt(), red, green, blue)

    fun theHexArgb(): Int = toColorInt()

    /** The colour as an ARGB int, as the bridge hands it to the SDK's views. */
    fun getValue(): Int = toColorInt()

    /** False for the [DEFAULT] that SdkConfig.getColor gives for a colour the page did not set. */
    fun isSet(): Boolean = this !== DEFAULT

    fun toJson(): JSONObject = JSONObject()
        .put("red", red)
        .put("green", green)
        .put("blue", blue)
        .put("alpha", alpha.toDouble())

    companion object {
        @JvmField
        val DEFAULT = ColorValue(0, 0, 0, 1f)

        @JvmStatic
        fun of(color: Int): ColorValue =
            ColorValue(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f)

        @JvmStatic
        fun fromJson(json: JSONObject): ColorValue = ColorValue(
            json.getInt("red"),
            json.getInt("green"),
            json.getInt("blue"),
            json.optDouble("alpha", 1.0).toFloat(),
        )
    }
}
