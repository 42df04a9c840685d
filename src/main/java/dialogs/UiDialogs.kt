package dialogs

/** The dialogs stand in [DialogUtils]; this name points there. */
typealias UiDialogs = DialogUtils
