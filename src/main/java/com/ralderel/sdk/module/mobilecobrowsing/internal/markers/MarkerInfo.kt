package com.ralderel.sdk.module.mobilecobrowsing.internal.markers

import app.util3.ColorValue
import org.json.JSONException
import org.json.JSONObject

/**
 * A marker that the agent places on the shared screen. The page sends it in screenshot
 * coordinates; [a] turns them into screen pixels with the capture scale.
 */
class MarkerInfo(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val color: ColorValue,
    val centered: Boolean
) {
    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun a(json: JSONObject, scale: Float): MarkerInfo {
            val factor = if (scale > 0f) scale else 1f
            return MarkerInfo(
                (json.getDouble("x") / factor).toInt(),
                (json.getDouble("y") / factor).toInt(),
                (json.optDouble("width", 0.0) / factor).toInt(),
                (json.optDouble("height", 0.0) / factor).toInt(),
                json.optJSONObject("color")?.let { ColorValue.fromJson(it) } ?: ColorValue.of(-65536),
                json.optBoolean("centered", true)
            )
        }
    }
}
