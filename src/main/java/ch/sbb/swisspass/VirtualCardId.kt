/*
 * Holds an optional virtual card id, read by Gson from "virtualCardId", printed under a fixed
 * label.
 */
package ch.sbb.swisspass

import com.google.gson.annotations.SerializedName

data class VirtualCardId @JvmOverloads constructor(
    /**
     * Id of the Virtual Card
     */
    @SerializedName("virtualCardId")
    val virtualCardId: String? = null
) {
  override fun toString(): String {
    return "SwissPassMobileVirtualCardId(id=${virtualCardId})"
  }
}
