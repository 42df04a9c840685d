/*
 * Data class with hand-written hashCode and toString; the generated equals still compares all four
 * fields, so equal objects hash alike.
 */
package ch.sbb.swisspass

data class ReauthResponse(
    val requestId: String,
    val message: String,
    val errorCode: Int,
    val success: Boolean
) {
    // Hash and text list the fields as requestId, success, message, errorCode
    override fun hashCode(): Int {
        var result = requestId.hashCode()
        result = result * 31 + success.hashCode()
        result = result * 31 + message.hashCode()
        // Multiplying by 31 before each addition makes the hash depend on field order.
        return result * 31 + errorCode.hashCode()
    }

    override fun toString(): String =
        "ReauthResponse(requestId=$requestId, success=$success, message=$message, errorCode=$errorCode)"
}
