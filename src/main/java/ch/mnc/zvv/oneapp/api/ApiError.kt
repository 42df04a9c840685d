/*
 * Holds an API error's type and message; a missing type reads as "unknown".
 */
package ch.mnc.zvv.oneapp.api

data class ApiError(
    private val errorType: String?,
    private val errorMessage: String?
) {
    fun getMessage(): String? {
        return errorMessage
    }

    fun getType(): String {
        return errorType ?: "unknown"
    }
}
