package app.ui.support

import android.content.Context

/** The application's context that App.onCreate sets. */
fun requireAppContext(): Context = UiHelpers.requireAppContext()
