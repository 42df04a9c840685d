/*
 * Base class that opens the app-private "sid_prefs" preferences and prepares a KeystoreHelper for
 * the given alias. The constructor rejects a null context or an empty alias, then calls
 * initEncryption, which either sets encryption and marks the store available or leaves it
 * unavailable.
 */
package ch.sbb.swisspass

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import org.slf4j.LoggerFactory

abstract class EncryptedPrefs(context: Context?, keyStoreAlias: String) {
    @JvmField
    val preferences: SharedPreferences
    lateinit var encryption: KeystoreHelper
        private set
    /**
     * This is true only after a KeystoreHelper got a usable key; while it is false, encryption may
     * still be uninitialized, and reading it throws.
     */
    private var available = false
    @JvmField
    val context: Context

    val keyStoreAlias: String

    companion object {
        private val LOG = LoggerFactory.getLogger(EncryptedPrefs::class.java)
        @JvmField
        val GSON = Gson()
    }

    init {
        if (context == null || keyStoreAlias.isEmpty()) {
            LOG.error("Store IllegalArgumentException")
            throw IllegalArgumentException("Parameters invalid for initializing Store")
        }
        this.context = context
        this.keyStoreAlias = keyStoreAlias
        preferences = context.getSharedPreferences("sid_prefs", Context.MODE_PRIVATE)

        // Init Encryption Helper
        initEncryption()
    }

    @Synchronized
    fun isAvailable(): Boolean {
        return available
    }

    /**
     * ensureKeyExists is tried twice, and handleKeyStoreError then gets the second
     * SecurityException; only a SecurityException escaping that handler leaves the store
     * unavailable, and other exceptions propagate to the caller.
     */
    fun initEncryption() {
        try {
            val helper = KeystoreHelper()
            try {
                helper.ensureKeyExists(keyStoreAlias)
            } catch (e: SecurityException) {
                // Retry once before giving up
                try {
                    helper.ensureKeyExists(keyStoreAlias)
                } catch (e1: SecurityException) {
                    helper.handleKeyStoreError(keyStoreAlias, e1)
                }
            }
            encryption = helper
            available = true
        } catch (t: SecurityException) {
            available = false
            LOG.error("Set Keystore unavailable" + "message: " + t.message + ", cause: " + t.cause)
        }
    }
}
