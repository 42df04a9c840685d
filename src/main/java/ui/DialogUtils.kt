package ui

/** The app's dialogs stand in [dialogs.DialogUtils]; this name points there. */
typealias DialogUtils = dialogs.DialogUtils
