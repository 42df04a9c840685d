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
}
