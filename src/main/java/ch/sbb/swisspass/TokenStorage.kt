/*
 * Keeps the OIDC token and discovery data encrypted in preferences. Each save turns the value into
 * Gson JSON and encrypts it under a freshly generated CipherUtils key pair. It then writes the
 * ciphertext next to that key pair, which encryption wraps under keyStoreAlias; reads undo both
 * layers. When the key store is unavailable, saveTokens may keep the encrypted token and its key
 * only in the key and encryptedToken fields, and loadToken decrypts those fields. Construction
 * first migrates tokens stored under legacy "default_user" keys, and every method except loadToken
 * and isEmulator is synchronized on the instance.
 */
package ch.sbb.swisspass

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.slf4j.LoggerFactory
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException

class TokenStorage(context: Context, keyStoreAlias: String) :
    EncryptedPrefs(context, keyStoreAlias) {
    /**
     * In-memory fallback pair, set only by saveTokens when the key store is unavailable and
     * isEmulator returns true; clearTokens(true) and saveTokens' other failure branches clear it.
     */
    var key: SecretKeyPair? = null
    var encryptedToken: EncryptedPayload? = null
    /**
     * Key names for preferences; legacy entries carry these names prefixed with "default_user",
     * while the current token sits under oidcTokenKey with its wrapped key under cipherKeyName.
     */
    val accessTokenKey = "access_token"
    val refreshTokenKey = "refresh_token"
    val tokenMetadataKey = "token_metadata"
    val oidcTokenKey = "oidc_token"
    val cipherKeyName = "cipher_key"
    val loggedInSubjectKey = "logged_in_subject"
    val tokenPrefixKey = "token_prefix"
    val discoveryKey = "discovery"
    val discoveryCipherKey = "discovery_key"
    val tokenUidKey = "token_uid"
    val previousTokenUidKey = "previous_token_uid"

    /**
     * The discovery data saved by saveDiscovery, or null when none is stored or it cannot be
     * decrypted.
     */
    val discoveryData: DiscoveryDataPersistence?
        @Synchronized
        get() {
            val data = preferences.getString(discoveryKey, null)
            val pair = preferences.getString(discoveryCipherKey, null)
            // Both the ciphertext and its wrapped key must exist; a missing one, or an unavailable
            // key store, yields null before any decryption.
            if (data == null || pair == null || !this.isAvailable()) {
                return null
            }
            return try {
                // Unwraps the stored key pair with the key-store alias first, then decrypts the
                // JSON written by saveDiscovery.
                val keys = CipherUtils.decode(encryption.decrypt(pair, keyStoreAlias))
                Gson().fromJson(CipherUtils.decrypt(EncryptedPayload(data), keys), DiscoveryDataPersistence::class.java)
            } catch (e: GeneralSecurityException) {
                LOGGER.error("Unable to load discovery data: " + e.message)
                null
            } catch (e: IllegalArgumentException) {
                LOGGER.error("Unable to load discovery data: " + e.message)
                null
            }
        }

    /**
     * Runs after the property initializers above and relies on their key names; declaring them
     * below this block would leave them null here.
     */
    init {
        // Moves tokens stored under the "default_user" keys into the encrypted token entry
        var token: Token? = null
        synchronized(this) {
            try {
                // Migration is tried only while the key store is available; otherwise token stays
                // null and becomes an empty Token.
                if (this.isAvailable()) {
                    val jsonstring = preferences.getString("default_user" + tokenMetadataKey, null)
                    if (!jsonstring.isNullOrEmpty()) {
                        var accessToken = preferences.getString("default_user" + accessTokenKey, null)
                        accessToken = encryption.decrypt(accessToken, keyStoreAlias)
                        // An access token that decrypts to null or empty ends the migration here.
                        if (!accessToken.isNullOrEmpty()) {
                            var refreshToken = preferences.getString("default_user" + refreshTokenKey, null)
                            // The refresh token is copied even if it decrypts to null; the check
                            // below then keeps such a token from being saved.
                            refreshToken = encryption.decrypt(refreshToken, keyStoreAlias)
                            try {
                                val storedToken = GSON.fromJson(jsonstring, Token::class.java)
                                if (storedToken != null) {
                                    token = storedToken.copy(accessToken = accessToken, refreshToken = refreshToken)
                                }
                            } catch (e: JsonSyntaxException) {
                                LOGGER.error("Unable to load token: json conversion", e)
                            }
                        }
                    }
                }
            } catch (e: SecurityException) {
                LOGGER.error("Loading of tokens failed: ", e)

                // After a SecurityException, encryption is reset and both stored and in-memory
                // tokens are wiped.
                this.initEncryption()
                clearTokens(true)
            }

            if (token == null) {
                token = Token()
            }
        }

        val accessToken = token!!.accessToken
        // Only a token with both strings non-empty is re-saved; for example, a non-empty access
        // token with a null refresh token is dropped.
        if (!accessToken.isNullOrEmpty() && !token!!.refreshToken.isNullOrEmpty()) {
            this.saveTokens(token!!)
        }

        synchronized(this) {
            // Legacy entries are removed on every construction, migrated or not, so a failed
            // migration is never retried.
            val editor = preferences.edit()
            editor.remove("default_user" + tokenMetadataKey)
            editor.remove("default_user" + accessTokenKey)
            editor.remove("default_user" + refreshTokenKey)
            editor.apply()
        }
    }

    @Synchronized
    fun saveDiscovery(discoveryDataPrefs: DiscoveryDataPersistence) {
        val data = Gson().toJson(discoveryDataPrefs)
        // A new key pair per call replaces the earlier ciphertext and wrapped key together.
        val pair = CipherUtils.generateKey()
        val input = CipherUtils.encrypt(data, pair)
        // Without an available key store nothing is written and, unlike saveTokens, no in-memory
        // copy is kept.
        if (this.isAvailable()) {
            val editor = preferences.edit()
            // These string forms are what discoveryData reads back through EncryptedPayload(data)
            // and CipherUtils.decode.
            editor.putString(discoveryKey, input.toString())
            editor.putString(discoveryCipherKey, encryption.encrypt(pair.toString(), keyStoreAlias))
            editor.apply()
        }
    }

    @Synchronized
    fun clearDiscovery() {
        // Removes both entries without checking the key store; discoveryData then returns null.
        val editor = preferences.edit()
        editor.remove(discoveryKey)
        editor.remove(discoveryCipherKey)
        editor.apply()
    }

    @Synchronized
    fun saveTokens(token: Token) {
        try {
            val data = Gson().toJson(token)
            // A fresh key pair per save means the wrapped key under cipherKeyName is written in
            // the same apply as its ciphertext.
            val pair = CipherUtils.generateKey()
            val encryptedData = CipherUtils.encrypt(data, pair)
            if (this.isAvailable()) {
                val editor = preferences.edit()
                // The key and encryptedToken fields stay unchanged on this path.
                editor.putString(oidcTokenKey, encryptedData.toString())
                editor.putString(cipherKeyName, encryption.encrypt(pair.toString(), keyStoreAlias))
                editor.apply()
            } else if (this.isEmulator()) {
                LOGGER.warn("KeyStore not available. Only able to keep token temporarily.")
                key = pair
                this.encryptedToken = encryptedData
            } else {
                LOGGER.error("KeyStore not available. In memory store is not safe. Cannot save tokens")
                this.encryptedToken = null
                key = null
            }
        } catch (e: SecurityException) {
            // Each of the three failures resets encryption and clears stored and in-memory tokens,
            // leaving no token at all.
            LOGGER.error("Unable to save tokens: " + e.message)
            this.initEncryption()
            this.clearTokens(true)
        } catch (e: GeneralSecurityException) {
            LOGGER.error("Unable to save tokens: " + e.message)
            this.initEncryption()
            this.clearTokens(true)
        } catch (e: UnsupportedEncodingException) {
            LOGGER.error("Unable to save tokens: " + e.message)
            this.initEncryption()
            this.clearTokens(true)
        }
    }

    @Synchronized
    fun clearTokens(clearMemory: Boolean) {

        // With clearMemory false the in-memory pair survives, so loadToken can still return it;
        // discovery entries are never touched here.
        if (clearMemory) {
            this.encryptedToken = null
            key = null
        }

        val editor = preferences.edit()
        editor.remove(oidcTokenKey).remove(cipherKeyName).apply()
    }


    fun loadToken(): Token? {

        var token: Token? = null
        // Each field is read once into a local, since this method is not synchronized and the null
        // check and decrypt must see the same values.
        val encryptedToken = this.encryptedToken
        val key = this.key
        if (encryptedToken != null && key != null) {
            // Decryption failures are swallowed, so null means either no in-memory token or one
            // that could not be decrypted.
            try {
                val json = CipherUtils.decrypt(encryptedToken, key)
                token = Gson().fromJson<Token>(json,Token::class.java)
            } catch (ignored: UnsupportedEncodingException) {
            } catch (ignored: GeneralSecurityException) {
            }
        }

        return token
    }

    /**
     * Returns true when the in-memory token store may be used: the cached emulator score
     * stays below 5 and the application is not debuggable.
     */
    fun isEmulator(): Boolean {
        // A negative SpcLogging.unset means no score yet; once stored, later calls reuse it and
        // skip the Build checks.
        if (SpcLogging.unset < 0) {
            // Seven groups each add at most one, so the score runs from 0 to 7; for example,
            // MANUFACTURER "Google" and BRAND "google" with no other match give 2.
            var probability = 0
            if (Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("Andy")
                || Build.PRODUCT.contains("ttVM_Hdragon")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("Droid4X")
                || Build.PRODUCT.contains("nox")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("sdk_google")
                || Build.PRODUCT.contains("vbox86p")
            ) {
                ++probability
            }

            if (Build.MANUFACTURER == "unknown" || Build.MANUFACTURER == "Genymotion") {
                ++probability
            } else if ((Build.MANUFACTURER.contains("Andy")
                        || Build.MANUFACTURER.contains("MIT")
                        || Build.MANUFACTURER.contains("nox")
                        || Build.MANUFACTURER.contains("Google")
                        || Build.MANUFACTURER.contains("TiantianVM"))) {
                ++probability
            }

            if (Build.BRAND == "generic"
                || Build.BRAND == "generic_x86"
                || Build.BRAND == "TTVM"
                || Build.BRAND == "google"
            ) {
                ++probability
            } else if (Build.BRAND.contains("Andy")) {
                ++probability
            }

            if ((Build.DEVICE.contains("generic")
                        || Build.DEVICE.contains("generic_x86")
                        || Build.DEVICE.contains("Andy")
                        || Build.DEVICE.contains("ttVM_Hdragon")
                        || Build.DEVICE.contains("Droid4X")
                        || Build.DEVICE.contains("nox")
                        || Build.DEVICE.contains("generic_x86_64")
                        || Build.DEVICE.contains("vbox86p"))
            ) {
                ++probability
            }

            if (Build.MODEL == "sdk" || Build.MODEL == "google_sdk") {
                ++probability
            } else if ((Build.MODEL.contains("Droid4X")
                        || Build.MODEL.contains("TiantianVM")
                        || Build.MODEL.contains("Andy")
                        || Build.MODEL == "Android SDK built for x86_64"
                        || Build.MODEL == "Android SDK built for x86")) {
                ++probability
            }

            if (Build.HARDWARE == "goldfish" || Build.HARDWARE == "vbox86") {
                ++probability
            } else if (Build.HARDWARE.contains("nox") || Build.HARDWARE.contains("ranchu") || Build.HARDWARE.contains(
                    "ttVM_x86"
                )
            ) {
                ++probability
            }

            if (Build.FINGERPRINT.contains("generic/sdk/generic")
                || Build.FINGERPRINT.contains("generic_x86/sdk_x86/generic_x86")
                || Build.FINGERPRINT.contains("Andy")
                || Build.FINGERPRINT.contains("ttVM_Hdragon")
                || Build.FINGERPRINT.contains("generic_x86_64")
                || Build.FINGERPRINT.contains("generic/google_sdk/generic")
                || Build.FINGERPRINT.contains("vbox86p")
                || Build.FINGERPRINT.contains("generic/vbox86p/vbox86p")
            ) {
                ++probability
            }

            SpcLogging.unset = probability
        }

        // A score of 5 or more returns false whatever the debuggable flag says.
        if (SpcLogging.unset < 5) {
                // A zero FLAG_DEBUGGABLE bit marks a non-debuggable build, the only case returning
                // true.
                if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
                return true
            }
        }

        return false
    }

    companion object {
        val LOGGER = LoggerFactory.getLogger(TokenStorage::class.java)
    }
}
