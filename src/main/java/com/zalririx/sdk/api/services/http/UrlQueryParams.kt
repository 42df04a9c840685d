package com.zalririx.sdk.api.services.http

import androidx.annotation.Keep
import java.net.URLEncoder

/**
 * A data class representing a list of URL query parameters.
 */
@Keep
data class UrlQueryParams(val queryParams: List<UrlQueryParam>) {

    /**
     * Converts the list of URL query parameters to a string representation.
     *
     * @return The string representation of the query parameters.
     */
    fun toQueryString(): String = if (queryParams.isEmpty()) {
        ""
    } else {
        // An empty list yields "" with no "?". Otherwise name=a,value=1 and name=b,value="x y"
        // give "?a=1&b=x+y".
        queryParams.joinToString(prefix = ("?"), separator = ("&")) { (name, value) ->
            val encodedName = URLEncoder.encode(name, "UTF-8")
            // URLEncoder applies form encoding, so a space becomes "+", not "%20".
            val encodedValue = URLEncoder.encode(value, "UTF-8")
            "$encodedName=$encodedValue"
        }
    }
}
