package util

import android.content.Context
import app.ui.support.UiHelpers

/** The application's context that App.onCreate sets. */
fun requireAppContext(): Context = UiHelpers.requireAppContext()
