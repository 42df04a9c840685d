package confirmation

/** The co-browsing indicator dialog's choice to stop the session (its stop button). */
object Confirmed

/** The co-browsing indicator dialog's choice to keep the session (its return button). */
object Cancelled
