package utils

import android.content.Context
import locale.LocaleHelper

/** The context in the language that the user chose in the app; see [LocaleHelper.wrapContext]. */
fun Context.setCustomLocale(): Context = LocaleHelper.wrapContext(this)
