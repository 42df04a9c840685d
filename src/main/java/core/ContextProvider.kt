package core

import android.content.Context
import org.koin.java.KoinJavaComponent

/** The application's context, as Koin holds it once the app has started. */
object ContextProvider {
    @JvmStatic
    fun getAppContext(): Context = KoinJavaComponent.get(Context::class.java)
}

/** The application's context, as Koin holds it once the app has started. */
fun appContext(): Context = ContextProvider.getAppContext()
