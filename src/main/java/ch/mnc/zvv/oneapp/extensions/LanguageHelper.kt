/*
 * Picks the app language from English and German. A stored override comes first; without one, the
 * language comes from the JVM default locale. The device language is computed separately from the
 * system locale list. The LanguageHelper object exposes these values as static calls.
 */
package ch.mnc.zvv.oneapp.extensions

import android.content.res.Resources
import ch.mnc.zvv.oneapp.helpers.StringPreference
import java.util.Locale

val supportedLocales = listOf(Locale.ENGLISH, Locale.GERMAN)
/**
 * Built from supportedLocales, giving ["en", "de"].
 */
val supportedLanguages = ArrayList<String>().apply {
    supportedLocales.forEach {
        add(it.language)
    }
}
val deviceLanguage: String?
    get() {
        // The first system locale, which can differ from the JVM default locale that defaultLocale
        // reads.
        val deviceLang = Resources.getSystem().configuration.locales[0]
        // An unsupported language falls back to English, so "fr" gives "en"; a null first locale
        // gives null.
        return deviceLang?.run {
            (if (supportedLanguages.contains(language)) this
            else Locale.ENGLISH).language
        }
    }

private var overriddenLanguage by StringPreference("overriden language", null)

val supportedLanguage: String
    get() = overriddenLanguage ?: defaultLocale.language

val defaultLocale: Locale
    get() = if (java.util.Locale.getDefault().language == "de") Locale.GERMAN else Locale.ENGLISH

/**
 * The language helpers under the LanguageHelper name that the screens and interceptors call them by.
 */
object LanguageHelper {
    @JvmStatic
    fun getSupportedLanguage(): String = supportedLanguage

    @JvmStatic
    fun supportedLanguage(): String = supportedLanguage

    @JvmStatic
    fun getDeviceLanguage(): String? = deviceLanguage

    @JvmStatic
    fun getDefaultLocale(): Locale = ch.mnc.zvv.oneapp.extensions.defaultLocale

    val defaultLocale: Locale
        /**
         * Without the JvmName, this getter's JVM name would clash with getDefaultLocale() above.
         */
        @JvmName("currentDefaultLocale") get() = ch.mnc.zvv.oneapp.extensions.defaultLocale

    val defaultLanguage: String
        get() = ch.mnc.zvv.oneapp.extensions.defaultLocale.language
}
