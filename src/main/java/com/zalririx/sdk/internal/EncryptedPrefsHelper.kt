/*
 * Opens the SDK's encrypted SharedPreferences, which use an Android Keystore master key under the
 * alias ZalririxSDK, and recovers from failures by discarding both the key and the file. openPrefs
 * is the entry point. Under one lock it first deletes a leftover prefs file when the alias is
 * missing, because that file's contents were encrypted under a key that no longer exists. It then
 * calls createEncryptedPrefs up to three times, and recoverFrom pauses and wipes the key and the
 * file between attempts. Any recovery loses every stored value.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import kotlinx.coroutines.runBlocking

private const val ENCRYPTED_PREFS_NAME = "zalririx_sdk_encrypted_shared_prefs"

internal object EncryptedPrefsHelper {

    /**
     * Only openPrefs takes this lock; createEncryptedPrefs and recoverFrom take no lock when they
     * are called directly.
     */
    private val lock = Any()

    fun openPrefs(context: Context): SharedPreferences {
        synchronized(lock) {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // An AndroidKeyStore instance must be loaded before containsAlias can be queried.
            keyStore.load(null)

            if (!keyStore.containsAlias("ZalririxSDK")) {
                val prefsFile = File(
                    context.applicationInfo.dataDir,
                    "shared_prefs/$ENCRYPTED_PREFS_NAME.xml"
                )
                if (prefsFile.exists() && prefsFile.delete()) {
                    Logger2.info("EncryptedSharedPref", "Deleted $ENCRYPTED_PREFS_NAME.xml")
                }
            }

            // Up to three attempts; the key and the file are wiped between attempts.
            for (attempt in 1..3) {
                try {
                    return createEncryptedPrefs(context)
                } catch (e: Throwable) {
                    // On the third failure the last error reaches the caller unchanged, while
                    // earlier errors are swallowed after recovery.
                    if (attempt >= 3) {
                        throw e
                    }
                    recoverFrom(context, e)
                }
            }
        }

        // This line can't be reached, because the third attempt either returns or rethrows.
        error("unreachable")
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun createEncryptedPrefs(context: Context): SharedPreferences {
        // Gets or creates the key under the same alias that openPrefs checks and recoverFrom
        // deletes.
        val masterKey = MasterKey.Builder(context, "ZalririxSDK")
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            ENCRYPTED_PREFS_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    fun recoverFrom(context: Context, throwable: Throwable) {
        // This blocks the calling thread for DelayCoroutine's wait, and inside openPrefs it still
        // holds the lock.
        runBlocking {
            DelayCoroutine().invoke()
        }

        try {
            KeyStore.getInstance("AndroidKeyStore").apply {
                load(null)
                deleteEntry("ZalririxSDK")
            }
        } catch (e: Exception) {
            if (Logger2.enabled) {
                Log.e("EncryptedSharedPref", "Failed to delete master key", e)
            }
        }

        val prefsFile = File(
            context.applicationInfo.dataDir,
            "shared_prefs/$ENCRYPTED_PREFS_NAME.xml"
        )

        if (prefsFile.exists() && prefsFile.delete()) {
            Logger2.info("EncryptedSharedPref", "Deleted $ENCRYPTED_PREFS_NAME.xml")
        }
    }
}
