package com.google.android.gms.measurement.internal

import state.ApiState
import uirequests.CustomActionType

/**
 * The chat SDK's lookups of a value that its page names, which R8 outlined into this class: like an
 * enum's valueOf, an unknown name throws IllegalArgumentException.
 */
object a_2 {

    /** The type of custom action that the page invoked. */
    @JvmStatic
    fun v(name: String): CustomActionType = CustomActionType.valueOf(name)

    /** The chat API's state that the page reports, as the web view controller's mode: 1 for the first state. */
    @JvmStatic
    fun w(name: String): Int = ApiState.valueOf(name).ordinal + 1

    /** The five parts joined as Java's string concatenation joins them (a null part reads "null"), e.g. a cookie's text. */
    @JvmStatic
    fun e(a: String?, b: String?, c: String?, d: String?, e: String?): String = a + b + c + d + e
}
