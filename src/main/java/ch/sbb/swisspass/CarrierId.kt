/*
 * Gson model holding an optional carrier id read from the "carrierId" JSON field.
 */
package ch.sbb.swisspass

import com.google.gson.annotations.SerializedName

data class CarrierId(@SerializedName("carrierId") val id: String? = null)
