package locale

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import org.koin.core.context.GlobalContext
import java.util.Locale

/**
 * Wraps a context in the language that the user chose in the app (the "overriden language"
 * preference). Without a choice, or before Koin has started, the context is returned as it is.
 */
object LocaleHelper {
    @JvmStatic
    fun wrapContext(context: Context): Context {
        val preferences = GlobalContext.getOrNull()?.getOrNull<SharedPreferences>()
        val language = preferences?.getString("overriden language", null) ?: return context
        val locale = Locale(language)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
