package appcontext

import android.content.Context
import core.ContextProvider

/** The application's context, for code that has no component at hand. */
object AppContextProvider {
    @JvmStatic
    fun context(): Context = ContextProvider.getAppContext()
}
