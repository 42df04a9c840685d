package androidx.glance.appwidget.protobuf

import app.ui.support.UiHelpers

/** The app's string helpers that R8 outlined into this class. */
object m0_2 {

    /** The app's string of the given resource; message names the call for a null check. */
    @JvmStatic
    fun i(resId: Int, message: String): String = checkNotNull(UiHelpers.requireAppContext().getString(resId)) { message }

    @JvmStatic
    fun p(first: String?, second: Any?, third: String?, fourth: Any?): String = first + second + third + fourth

    @JvmStatic
    fun t(first: String?, second: Any?, third: String?, fourth: Any?, fifth: String?): String = first + second + third + fourth + fifth
}
