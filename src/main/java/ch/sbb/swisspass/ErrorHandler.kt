/*
 * Turns failures into numeric error codes and converts OAuth scope strings to and from lists.
 * Exceptions map by type and HTTP responses by status code, and 400 or 401 responses are refined
 * further by reading the OAuth or OIDC "error" field from the JSON body through getOAuthErrorCode.
 * The two extension functions at the end let callers ask a response or an exception for its code
 * directly. The object holds no mutable state, so its functions can be called in any order.
 */
package ch.sbb.swisspass

import android.os.LocaleList

import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import java.io.IOException

internal object ErrorHandler {
    /**
     * Splits on single spaces and makes one OAuthScope per piece: "openid profile" gives two
     * scopes, while a double space yields an extra scope with an empty name.
     */
    fun parseScopes(scope: String): ArrayList<OAuthScope> {
        val scopesList = ArrayList<OAuthScope>()
        val scopes = scope.split(" ")
        for (name in scopes) {
            val scopeObj = OAuthScope(name)
            scopesList += scopeObj
        }
        return scopesList
    }

    /**
     * Joins the scope values with single spaces and no leading or trailing space, so [openid,
     * email] becomes "openid email"; a null list gives an empty string.
     */
    fun toSpaceSeparated(scopeList: ScopeList?): String {
        val s = StringBuilder()
        scopeList?.let { scope ->
            scope.scopes.map { it.value }.forEach { item ->
                if (s.isEmpty()) {
                    s.append(item)
                } else {
                    s.apply {
                        append(" ")
                        append(item)
                    }
                }
            }
        }
        return s.toString()
    }

    /**
     * IOException maps to 20009, Gson's JSON parse or I/O exceptions map to 20008, and anything
     * else maps to the generic 20000.
     */
    fun errorCodeFor(e: Exception): Int {
        return if (e is java.io.IOException) {
            20009
        } else if (e is JsonIOException || e is JsonSyntaxException) {
            20008
        } else {
            20000
        }
    }

    private val languageTags = arrayOf("", "", "", "")

    fun currentLanguage(): String {
        val supportedLanguageTag = LocaleList.getDefault().getFirstMatch(languageTags)
        supportedLanguageTag?.let {
            return supportedLanguageTag.language
        }
        return ""
    }

    /**
     * Empty input short-circuits to false. For any other string, split returns at least one piece,
     * so the parsed list is never empty and the result is true.
     */
    fun hasScopes(scope: String): Boolean {
        return when {
            scope.isEmpty() -> {
                false
            }
            else -> {
                ScopeList(ErrorHandler.parseScopes(scope)).scopes.isNotEmpty()
            }
        }
    }

    // Maps an HTTP error response to an error code
    fun httpErrorCode(response: okhttp3.Response): Int {
        // 20000 stays as the result for statuses not matched below, such as 404.
        var code = 20000
        if (response.code == 400 || response.code == 401) {
            code = ErrorHandler.getOAuthErrorCode(response)
            // invalid_grant on a 400 response is reported as 30002
            if (response.code == 400 && code == 30003) {
                code = 30002
            }
        } else if (response.code != 402) {
            if (response.code == 403) {
                code = 30013
            } else if (response.code == 503) {
                code = 20009
            } else if (response.code.toString().startsWith("5")) {
                code = 20010
            }
        } else {
            code = 30002
        }
        return code
    }

    fun getOAuthErrorCode(response: okhttp3.Response): Int {
        var errorCode = 30002
        try {
            val type = object : TypeToken<HashMap<String, Any>>() {}.type
            // OkHttp lets the body string be read only once, so this call consumes it and callers
            // cannot read the body again afterwards.
            val typeMap = CommonDependencies.gson.fromJson<HashMap<String, Any>>(response.body!!.string(), type)
            if (typeMap != null && typeMap.containsKey("error")) {
                val serverErrorCode = typeMap["error"] as String?
                errorCode = when (serverErrorCode) {
                    //OAUTH2.0 SPEC DEFINED CASES
                    "invalid_request" -> {
                        30004
                    }
                    "invalid_client" -> {
                        30011
                    }
                    "invalid_grant" -> {
                        30003
                    }
                    "unauthorized_client" -> {
                        30005
                    }
                    "invalid_scope" -> {
                        30008
                    }
                    "access_denied" -> {
                        30006
                    }
                    //OIDC SPEC DEFINED CASES
                    "interaction_required" -> {
                        40000
                    }
                    "login_required" -> {
                        40001
                    }
                    "account_selection_required" -> {
                        40002
                    }
                    "consent_required" -> {
                        40003
                    }
                    "invalid_request_uri" -> {
                        40004
                    }
                    "invalid_request_object" -> {
                        40005
                    }
                    "request_not_supported" -> {
                        40006
                    }
                    "request_uri_not_supported" -> {
                        40007
                    }
                    "registration_not_supported" -> {
                        40008
                    }
                    "unsupported_response_type" -> {
                        30007
                    }
                    "server_error" -> {
                        30009
                    }
                    "temporarily_unavailable" -> {
                        30010
                    }
                    "unsupported_grant_type" -> {
                        30012
                    }
                    else -> {
                        if (response.code == 400) {
                            20007
                        } else {
                            30002
                        }
                    }
                }
            } else {
                errorCode = if (response.code == 400) {
                    20007
                } else {
                    30002
                }
            }
        } catch (e: JsonSyntaxException) {
            CommonDependencies.logger.error("response json conversion failed: ", e)
            errorCode = if (response.code == 400) {
                20007
            } else {
                30002
            }
        } catch (e: IOException) {
            CommonDependencies.logger.error("response json conversion failed: ", e)
            errorCode = if (response.code == 400) {
                20007
            } else {
                30002
            }
        }
        return errorCode
    }

}

/**
 * Extension shortcut that lets callers write response.httpErrorCode() instead of going through the
 * object.
 */
internal fun okhttp3.Response.httpErrorCode(): Int = ErrorHandler.httpErrorCode(this)

internal fun Exception.errorCodeFor(): Int = ErrorHandler.errorCodeFor(this)
