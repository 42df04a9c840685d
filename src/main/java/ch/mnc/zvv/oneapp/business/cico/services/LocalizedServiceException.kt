package ch.mnc.zvv.oneapp.business.cico.services

import app.ui.support.UiHelpers.requireAppContext

/**
 * Base exception for service errors that resolves its message from localized strings
 * when the raw [errorMsg] is null.
 *
 * @property errorMsg Optional raw error message. When null, falls back to [defaultMessageRes].
 * @property defaultMessageRes Resource ID of the default localized message to use when [errorMsg] is null.
 */
abstract class LocalizedServiceException(
    private val errorMsg: String?,
    private val defaultMessageRes: Int
) : Exception() {

    /**
     * Resolves the final error message.
     * Returns the raw [errorMsg] if available, otherwise falls back to the localized string
     * resource [defaultMessageRes] using the application context.
     *
     * @return The resolved human-readable error message.
     */
    fun resolveMessage(): String = errorMsg ?: requireAppContext().getString(defaultMessageRes)
}
