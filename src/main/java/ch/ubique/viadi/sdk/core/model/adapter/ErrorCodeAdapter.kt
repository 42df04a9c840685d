/*
 * Lets Moshi read and write ViadiErrorCode as the decimal string of its status code.
 */
package ch.ubique.viadi.sdk.core.model.adapter

import ch.ubique.viadi.sdk.core.model.ViadiErrorCode

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ErrorCodeAdapter {

    /**
     * Non-numeric text such as "abc" becomes UNKNOWN, and so does any number that no constant
     * carries.
     */
    @FromJson
    fun fromJson(json: String) : ViadiErrorCode {
        return json.toIntOrNull()?.let { i ->
            ViadiErrorCode.from(i.toInt())
        } ?: ViadiErrorCode.UNKNOWN
    }

    @ToJson
    fun toJson(errorCode: ViadiErrorCode) : String {
        return errorCode.statusCode.toString()
    }

}
