package locale

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import org.koin.core.context.GlobalContext
import java.util.Locale

/**
 * Wraps a context in the language that the user chose in the app (the "overriden language"
 * preference), in the phone's region. Without a choice, or before Koin has started, the context is returned as it is.
 */
object LocaleHelper {
    @JvmStatic
    fun wrapContext(context: Context): Context {
        val preferences = GlobalContext.getOrNull()?.getOrNull<SharedPreferences>()
        // "system" (the settings' first choice) follows the phone, as no choice does.
        val language = preferences?.getString("overriden language", null)?.takeIf { it != "system" } ?: return context
        // The phone's region stays, so that dates and times keep its forms (en-CH: 18/12/2026, 13:58).
        val locale = Locale(language, context.resources.configuration.locales[0].country)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
