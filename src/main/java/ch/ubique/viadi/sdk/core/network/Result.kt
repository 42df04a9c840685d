package ch.ubique.viadi.sdk.core.network

import ch.ubique.viadi.sdk.core.model.ViadiErrorCode

/**
 * Outcome of an SDK request: the decoded [Success.data], or an [Error] with its code, cause and the server's message.
 */
public sealed class Result<out T> {

    public data class Success<out T>(public val data: T) : Result<T>()

    public data class Error(
        public val errorCode: ViadiErrorCode,
        public val throwable: Throwable,
        public val message: String? = null,
    ) : Result<Nothing>()
}
