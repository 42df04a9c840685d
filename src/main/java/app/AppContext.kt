package app

import android.content.Context
import app.ui.support.UiHelpers

/** The application's context, for code that has no component at hand. */
object AppContext {
    @JvmStatic
    fun get(): Context = UiHelpers.requireAppContext()
}

/** The application's context; see [AppContext]. */
fun requireAppContext(): Context = UiHelpers.requireAppContext()

/** The application's context, under the short name some screens call. */
fun context(): Context = UiHelpers.requireAppContext()

/** The application's resources. */
fun requireAppResources(): android.content.res.Resources = UiHelpers.requireAppContext().resources
