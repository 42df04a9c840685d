/*
 * Reads a floating element's position, size and background color from a JSONObject into an
 * immutable value. x and y are read as integers, and width and height as doubles.
 */
package app.util3

import org.json.JSONObject

data class FloatingElementInfo(
    val x: Int,
    val y: Int,
    val width: Double,
    val height: Double,
    val backgroundColor: String
){
    companion object{
        /**
         * Each getter throws JSONException if its key is missing or cannot be coerced, so an
         * incomplete object fails here and gets no defaults.
         */
        fun fromJson(json: JSONObject): FloatingElementInfo{
            val x = json.getInt("x")
            val y = json.getInt("y")
            val width = json.getDouble("width")
            val height = json.getDouble("height")
            val backgroundColor = json.getString("backgroundColor")

            return FloatingElementInfo(
                x = x,
                y = y,
                width = width,
                height = height,
                backgroundColor = backgroundColor
            )
        }
    }
}
