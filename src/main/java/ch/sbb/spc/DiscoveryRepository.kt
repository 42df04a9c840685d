package ch.sbb.spc

import ch.sbb.swisspass.MessageException
import com.google.gson.annotations.SerializedName
import java.net.URI
import java.net.URISyntaxException

class DiscoveryRepository {

    /**
     * The loaded IDP endpoints and capabilities
     */
    data class DiscoveryData(
        /**
         * OAuth 2.0 Authorization Endpoint URL
         */
        @SerializedName("authorization_endpoint") val authorizationEndpoint: String,
        /**
         * OAuth 2.0 Token Endpoint URL
         */
        @SerializedName("token_endpoint") val tokenEndpoint: String,
        /**
         * OAuth 2.0 Userinfo Endpoint URL
         */
        @SerializedName("userinfo_endpoint") val userinfoEndpoint: String,
        /**
         * OAuth 2.0 Introspection Endpoint URL
         */
        @SerializedName("introspection_endpoint") val introspectionEndpoint: String?,
        /**
         * OAuth 2.0 Revocation Endpoint URL
         */
        @SerializedName("revocation_endpoint") val revocationEndpoint: String,
        /**
         * Issuer Identifier of the OP
         */
        @SerializedName("issuer") val issuer: String,
        /**
         * URL of the OP's JSON Web Key Set document
         */
        @SerializedName("jwks_uri") val jwksUri: String,
        /**
         * JSON array containing a list of the OAuth 2.0 scope values that this server supports
         */
        @SerializedName("scopes_supported") val scopesSupported: List<String>,
        /**
         * JSON array containing a list of the OAuth 2.0 response_type values that this OP supports
         */
        @SerializedName("response_types_supported") val responseTypesSupported: List<String>,
        /**
         * JSON array containing a list of the OAuth 2.0 response_mode values that this OP supports
         */
        @SerializedName("response_modes_supported") val responseModesSupported: List<String>?,
        /**
         * JSON array containing a list of the OAuth 2.0 Grant Type values that this OP supports
         */
        @SerializedName("grant_types_supported") val grantTypesSupported: List<String>,
        /**
         * JSON array containing a list of Proof Key for Code Exchange (PKCE) code challenge methods supported by this authorization server
         */
        @SerializedName("code_challenge_methods_supported") val codeChallengeMethodsSupported: List<String>,
        /**
         * JSON array containing a list of Client Authentication methods supported by this Token Endpoint
         */
        @SerializedName("token_endpoint_auth_methods_supported") val tokenEndpointAuthMethodsSupported: List<String>,
        /**
         * JSON array containing a list of Client Authentication methods supported by this Introspection Endpoint
         */
        @SerializedName("introspection_endpoint_auth_methods_supported") val introspectionEndpointAuthMethodsSupported: List<String>?,
        /**
         * Languages and scripts supported for the user interface
         */
        @SerializedName("ui_locales_supported") val uiLocalesSupported: List<String>?,
        /**
         * JSON array containing a list of the Subject Identifier types that this OP supports
         */
        @SerializedName("subject_types_supported") val subjectTypesSupported: List<String>,
        /**
         * JSON array containing a list of the JWS signing algorithms (alg values)
         * supported by the OP for the ID Token
         */
        @SerializedName("id_token_signing_alg_values_supported") val idTokenSigningAlgValuesSupported: List<String>,
        /**
         * JSON array containing a list of the Claim Types that the OP supports
         */
        @SerializedName("claim_types_supported") val claimTypesSupported: List<String>?,
        /**
         * JSON array containing a list of the Claim Names of the Claims that the OP may be able to supply values for
         */
        @SerializedName("claims_supported") val claimsSupported: List<String>?,
        /**
         * Whether the OP supports use of the request_uri parameter
         */
        @SerializedName("request_uri_parameter_supported") val requestUriParameterSupported: Boolean?,
    ) {
        // Returns false instead of throwing, so every kind of rejection goes through the single
        // throw in validate.
        private fun isOnHost(url: String, host: String): Boolean {
            // A malformed URL is treated as off-host, so validate rejects it instead of passing
            // the parse exception up.
            val uri = try {
                URI(url)
            } catch (e: URISyntaxException) {
                return false
            }
            // Relative or opaque URIs have no host, and neither do authorities that java.net.URI
            // cannot parse as a server name; these all count as off-host.
            val uriHost = uri.host ?: return false
            // Case-insensitive match on the exact host or any subdomain; the leading dot keeps
            // "evil-login.example" from passing for host "login.example". Comparing the authority
            // lets a host argument that carries a port, such as "login.example:8443", match too.
            return uriHost.equals(host, true) ||
                uriHost.endsWith(".$host", true) ||
                uri.authority.equals(host, true)
        }

        // Requires the issuer and the authorization, token, userinfo and revocation endpoints to
        // be on the given host. The server must also support the openid scope, the code flow with
        // PKCE S256, and token requests with no client authentication.
        internal fun validate(host: String) {
            // The checks stop at the first failure, and every failure gives the same message, so
            // the cause is not reported.
            if (!isOnHost(this.issuer, host) ||
                !isOnHost(this.authorizationEndpoint, host) ||
                !isOnHost(this.tokenEndpoint, host) ||
                !isOnHost(this.userinfoEndpoint, host) ||
                !isOnHost(this.revocationEndpoint, host) ||
                !this.scopesSupported.contains("openid") ||
                !this.responseTypesSupported.contains("code") ||
                !this.grantTypesSupported.contains("authorization_code") ||
                !this.codeChallengeMethodsSupported.contains("S256") ||
                !this.tokenEndpointAuthMethodsSupported.contains("none")
            ) {
                throw MessageException("loaded discovery data is not valid")
            }
        }
    }

}
