package app

import android.content.Context
import app.ui.support.UiHelpers

/** The application's context, for code that has no component at hand. */
object AppContext {
    @JvmStatic
    fun get(): Context = UiHelpers.requireAppContext()
}
